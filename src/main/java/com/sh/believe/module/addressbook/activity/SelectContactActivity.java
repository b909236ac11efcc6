/*
 * Shows the contact selection layout and nothing more; onCreate binds no views and loads no data.
 */
package com.sh.believe.module.addressbook.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sh.believe.R;

public class SelectContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);

    }
}
