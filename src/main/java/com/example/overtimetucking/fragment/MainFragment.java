package com.example.overtimetucking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.overtimetucking.R;
import com.example.overtimetucking.activity.OvertimetukingActivity;
import com.example.overtimetucking.activity.PlayCardActivity;

/**
 * 首页：去打卡，或带着昵称进入弹幕墙
 */
public class MainFragment extends Fragment
{
    public static MainFragment newInstance()
    {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        final EditText nickname = view.findViewById(R.id.nickname);
        view.findViewById(R.id.play_card).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), PlayCardActivity.class)));
        view.findViewById(R.id.bullet_wall).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), OvertimetukingActivity.class)
                        .putExtra("name", nickname.getText().toString())));
        return view;
    }
}
