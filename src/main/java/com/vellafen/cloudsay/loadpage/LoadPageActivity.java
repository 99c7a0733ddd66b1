/*
 * Abstract activity base for pages with loading, error and empty states. onCreate builds a
 * LoadPageActivityView, whose hooks call back into the subclass's createStatusProvider and
 * createContentView. It then attaches a retry listener, starts load and shows the view as content.
 */
package com.vellafen.cloudsay.loadpage;

import android.os.Bundle;
import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.util.UiHelper;
import com.vellafen.cloudsay.view.StatusView;

// 需要重写createStatusProvider()，createContentView()


/**
 * 加载状态界面
 */
public abstract class LoadPageActivity extends com.ab.activity.AbActivity {

    public StatusView loadPageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadPageView = new LoadPageActivityView(this, UiHelper.getContext(), R.layout.loadpage_loading, R.layout.loadpage_error, R.layout.loadpage_empty);

        // Clicking the status view calls load again through RetryClickListener.
        loadPageView.setOnClickListener(new RetryClickListener(this));

        // load is started before setContentView attaches the view to the window.
        loadPageView.load();

        setContentView(loadPageView);
    }

    /**
     * 状态
     */
    protected abstract StatusView.StatusProvider createStatusProvider();

    /**
     * 内容主体
     */
    protected abstract View createContentView();

}
