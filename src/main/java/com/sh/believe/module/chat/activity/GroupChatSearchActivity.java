/*
 * Shows the group chat search layout and nothing more: it sets the content view and adds no
 * behaviour.
 */
package com.sh.believe.module.chat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sh.believe.R;

public class GroupChatSearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_search);
    }
}
