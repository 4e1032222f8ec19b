/*
 * Gives every screen in this package a shared shell: onCreateView inflates the subclass layout,
 * finds its loading and message panels, and then calls initFragment so the subclass can wire its
 * own views. The showLoading, showErrorMessage and onReady methods switch between these panels.
 */
package sanjay.arya.bcy.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sanjay.arya.bcy.R;

public abstract class BaseFragment extends Fragment {

    private View loadingView;
    private View messageView;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any layout returned by getLayout must contain messageLayout and loadingLayout, or the
        // show methods below fail on null views.
        rootView = inflater.inflate(getLayout(), container, false);
        messageView = rootView.findViewById(R.id.messageLayout);
        loadingView = rootView.findViewById(R.id.loadingLayout);
        // Runs after rootView is assigned, so subclasses can use getRootView inside initFragment.
        initFragment();
        return rootView;
    }

    public abstract void initFragment();

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    public void showErrorMessage(String msg) {
        loadingView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) messageView.findViewById(R.id.message);
        textView.setText(msg);
    }

    public void onReady() {
        loadingView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract int getLayout();
}
