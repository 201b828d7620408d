/*
 * Base for the fragments here. It inflates the layout from initLayout, binds ButterKnife fields,
 * and calls initView once the activity is created, so subclasses can use bound views in initView.
 * mHandler passes each message's what code to doOnMainThread, which subclasses override to act on
 * the handler's thread. It also owns a loading dialog created on first use, and it unbinds the
 * views in onDestroy.
 */
package com.solbeto.wanjia.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbeto.wanjia.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            doOnMainThread(msg.what);
        }
    };

    public abstract int initLayout();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so initView can use them.
        initView();
    }
    public void doOnMainThread(int msg) {
    }

    private Dialog loadingDialog;

    public void showLoading() {
        // The dialog is created once, on first use, and reused for every later showLoading call.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(),
                    "请稍后...");
        }
        try {
            // An exception thrown while showing the dialog is caught and printed, so showLoading
            // never throws it.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran, so unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
