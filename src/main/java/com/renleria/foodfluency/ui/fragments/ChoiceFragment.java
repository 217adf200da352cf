/*
 * Shows the fragment_choice layout through BaseFragment and adds no behavior beyond naming that
 * layout resource.
 */
package com.renleria.foodfluency.ui.fragments;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;

public class ChoiceFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choice;
    }
}
