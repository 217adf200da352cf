/*
 * Builds the HTML for a news page by loading an asset template and substituting the article body
 * for the "ReplaceContent" placeholder. On any I/O error it returns the raw content unchanged.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

public class NewsHtmlProcessor {
    public static String getProcessedNewsContentNewVersion(Context context,String content){
        try {
            String result;
            InputStream newsInputStream = context.getAssets().open("newtext-news-content.html");
            // The buffer is sized from available() and filled with a single read. The bytes are
            // decoded with the platform default charset.
            int size = newsInputStream.available();
       byte[] newsContentBytes = new byte[size];
       newsInputStream.read(newsContentBytes);
        newsInputStream.close();
        String newsContent = new String(newsContentBytes);
           try{
               // A null content makes replace throw, and the inner catch then substitutes an empty
               // body instead.
               result = newsContent.replace("ReplaceContent",content);
           }catch (Exception e){
               result = newsContent.replace("ReplaceContent","");
           }
       return result;
    }catch(Exception e){
            Log.e("appdebug","processHtml error:"+e.getMessage());
        return content;
    }
    }
}
