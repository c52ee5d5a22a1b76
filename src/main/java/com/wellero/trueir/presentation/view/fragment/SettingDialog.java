/*
 * Shows the settings screen inside a dialog by embedding SettingFragment in a child container and
 * forwarding activity results to it; the operator value is carried in the arguments bundle.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.wellero.trueir.R;

public class SettingDialog extends DialogFragment {

    public static SettingDialog newInstance(String operator){
        SettingDialog f = new SettingDialog();

        Bundle args = new Bundle();
        args.putString("operator", operator);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_setting, container, false);

        // The tag check stops a second SettingFragment from being added when the view is rebuilt
        // after the child manager has restored the first.
        if (getChildFragmentManager().findFragmentByTag("Setting") == null) {
            SettingFragment fragment = new SettingFragment();

            getChildFragmentManager().beginTransaction().add(R.id.fragment_container55, fragment, "Setting").commit();
        }

        getDialog().setTitle("Settings");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove the title bar

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Looks the child up by the same tag and passes the result on; nothing happens if the
        // child is not present.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("Setting");

        if(fragment != null){
            ((SettingFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

}
