package com.renleria.foodfluency;

import static org.junit.Assert.assertTrue;

import com.renleria.foodfluency.utils.NewsHtmlProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsHtmlProcessorTest {

    @Test
    public void articleBodyGoesIntoTheAssetTemplate() {
        String html = NewsHtmlProcessor.getProcessedNewsContentNewVersion(RuntimeEnvironment.getApplication(), "<p>麦价</p>");
        assertTrue(html, html.contains("<body><p>麦价</p></body>"));
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.app_name).length() > 0);
    }
}
