/*
 * Shows a screen whose content comes entirely from the activity_my_change layout, with no
 * behaviour added in code.
 */
package com.sh.believe.module.me.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sh.believe.R;

/*

 描述： 我的零钱
 
*/


public class MyChangeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change);
    }
}
