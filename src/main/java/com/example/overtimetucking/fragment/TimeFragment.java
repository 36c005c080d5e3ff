package com.example.overtimetucking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.overtimetucking.Event;
import com.example.overtimetucking.R;
import com.example.overtimetucking.activity.CardDetail;
import com.example.overtimetucking.bean.CardBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线：列出所有打卡，点击查看详情；删除后收到 Event 重新加载
 */
public class TimeFragment extends Fragment
{
    private List<CardBean> cards = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static TimeFragment newInstance()
    {
        return new TimeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_time, container, false);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CardBean card = cards.get(position);
            startActivity(new Intent(getActivity(), CardDetail.class)
                    .putExtra("title", card.getTitle())
                    .putExtra("content", card.getContent())
                    .putExtra("place", card.getPlace())
                    .putExtra("time", card.getTime()));
        });
        loadCards();
        EventBus.getDefault().register(this);
        return listView;
    }

    private void loadCards()
    {
        cards = LitePal.findAll(CardBean.class);
        adapter.clear();
        for (CardBean card : cards)
        {
            adapter.add(card.getTime() + "  " + card.getTitle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Event event)
    {
        loadCards();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
