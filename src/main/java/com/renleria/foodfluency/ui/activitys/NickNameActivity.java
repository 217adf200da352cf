/*
 * Edits the nickname, prefilled from the "name" extra. Save rejects empty text, then text
 * containing emoji; otherwise it posts a NickNameEvent with the text on the default EventBus and
 * finishes. The activity itself sends nothing to a server; the new name leaves it only through the
 * event, for whichever subscriber is registered.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.event.NickNameEvent;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    EditText et_nick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));

        String name = getIntent().getStringExtra("name");
        et_nick.setText(name);
    }


    @OnClick(R.id.tv_save)
    public void onClickSave(View view){
        // The empty check comes first, so blank input gets the empty-name warning rather than the
        // emoji warning.
        if(TextUtil.isEmpty(et_nick.getText().toString())){
            ToastUtil.warn(this,"昵称不能为空");
        }else if(DigestUtils.containsEmoji(et_nick.getText().toString())){
            ToastUtil.warn(this,"昵称不合法,不要带有表情符号等特殊字符");
        }else {
            NickNameEvent event = new NickNameEvent();
            event.name = et_nick.getText().toString();
            // The event is posted before finish(), so subscribers get the name while this screen
            // is still closing.
            EventBus.getDefault().post(event);
            finish();
        }

    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }

}
