package com.calldorado.permissions;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/** Asks for the permissions passed in "calldoradoPermissions" and "customPermissions", reports the result, and closes. */
public class PermissionCheckActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = new ArrayList<>();
        for (String key : new String[]{"calldoradoPermissions", "customPermissions"}) {
            ArrayList<String> list = getIntent().getStringArrayListExtra(key);
            if (list != null) permissions.addAll(list);
        }
        if (permissions.isEmpty()) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CalldoradoPermissionHandler.sendCallback(this, permissions, grantResults, getIntent().getStringExtra("from"));
        finish();
    }
}
