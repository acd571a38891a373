/*
 * Shows a gender split of one vote topic. It builds the option row from the topic's item list. It
 * then posts topicId and analysisType 2 to vote/dataAnalysis.do, and the reply fills a boys' pie
 * chart and a girls' pie chart, plus a percentage label per option for each. onCreateView looks up
 * the views, adds the option row and starts the request, and it returns the view before any chart
 * data exists. The root view and chart data list are fields, so the request's success callback can
 * reach the label views and charts later.
 */
package com.bralazo.vote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnobex.androidcharts.series.TitleValueColorEntity;

import com.android.zalvania.thread.HttpAsyncTask;
import com.bralazo.vote.entity.Analysis2;
import com.bralazo.vote.entity.vote.TopicItem;
import com.bralazo.vote.entity.vote.VotesTopic;
import com.selvivel.daolan.view.PieChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class Table2Fragment extends Fragment {

    public static final String ARG_TEXT = "com.selvivel.daolan.FirstFragment.text";

    /**
     * Container for the option row; set by initView before initVote runs.
     */
    LinearLayout votelayout;

    /**
     * Taken from the arguments in onCreateView; its id is also the topicId sent by getData.
     */
    VotesTopic topic;
    LayoutInflater inflater;

    /**
     * Public no-argument constructor for Android's re-creation of the fragment; it sets no
     * arguments.
     */
    public Table2Fragment() {
    }

    public Table2Fragment(VotesTopic topic) {
        this.topic = topic;
        // Kept in the arguments too, so the fragment that the system rebuilds on a restore has it.
        Bundle args = new Bundle();
        args.putSerializable("VotesTopic", topic);
        setArguments(args);
    }

    /**
     * Builds a fragment whose arguments hold only the given text, with no VotesTopic for
     * onCreateView to read.
     */
    public static Table2Fragment newInstance(String text) {
        Table2Fragment f = new Table2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    PieChart piechart;
    PieChart piechart2;
    /**
     * Holds the list being built by initPieChart; each pass assigns a fresh list before filling
     * it.
     */
    List<TitleValueColorEntity> pieData;
    /**
     * Kept as a field because the label views are looked up from it inside the success callback,
     * after onCreateView has returned.
     */
    View convertView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the framework attaches the returned view itself.
        convertView = layoutInflater.inflate(R.layout.fragment_table_2, container, false);
        // Requires arguments set by the one-argument constructor; both initVote and getData use
        // this topic.
        topic = (VotesTopic) getArguments().getSerializable("VotesTopic");

        inflater = getActivity().getLayoutInflater();

        // Views are looked up before initVote and before the request starts, because both the
        // option row and the callback use these fields.
        initView(convertView);
        initVote();
        getData();
        return convertView;
    }


    /**
     * Parses the topic's option text into a list and adds a row layout that matches the option
     * count, filled in list order.
     */
    private void initVote() {
        if (topic.getTopicItems() != null) {
            String resu = topic.getTopicItems();
            // Turns a bare array into an object under key data, so it parses as a map and getList
            // can read it.
            if (resu != null && resu.length() > 0 && resu.charAt(0) == '[')
                resu = "{'data':" + resu + "}";
            NutMap result = Lang.map(resu);
            List<TopicItem> items = result.getList("data", TopicItem.class);
            View view = null;

            int size = items.size();
            // Only counts of 2, 3 and 4 have layouts; other counts add nothing.
            switch (size) {
                case 2:

                    view = inflater.inflate(R.layout.vote_style_item2, null);
                    TextView opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
                    TextView opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);

                    opt1.setText(items.get(0).getItemText());
                    opt2.setText(items.get(1).getItemText());
                    break;
                case 3:

                    view = inflater.inflate(R.layout.vote_style_item3, null);


                    TextView opt1_1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
                    TextView opt1_2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
                    TextView opt1_3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);

                    opt1_1.setText(items.get(0).getItemText());
                    opt1_2.setText(items.get(1).getItemText());
                    opt1_3.setText(items.get(2).getItemText());
                    break;
                case 4:

                    view = inflater.inflate(R.layout.vote_style_item4, null);


                    TextView opt2_1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
                    TextView opt2_2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
                    TextView opt2_3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);
                    TextView opt2_4 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_04);


                    opt2_1.setText(items.get(0).getItemText());
                    opt2_2.setText(items.get(1).getItemText());
                    opt2_3.setText(items.get(2).getItemText());
                    opt2_4.setText(items.get(3).getItemText());
                    break;
            }
            if (view != null) {
                votelayout.addView(view);
            }

        }
    }


    /**
     * Asks the server for analysis type 2 of this topic; the charts are drawn only from the reply.
     */
    private void getData() {
        NutMap params = new NutMap();
        params.put("topicId", topic.getTopicId());
        params.put("analysisType", 2);
        HttpAsyncTask task = new HttpAsyncTask(getActivity(), "vote/dataAnalysis.do", params, new HttpAsyncTask.HttpCallBack() {
                    @Override
                    public void onSuccess(NutMap result) {
                        // Converts the reply map into an Analysis2, which carries separate boys'
                        // and girls' counts and totals.
                        Analysis2 analysis2 = Lang.map2Object(result, Analysis2.class);
                        initPieChart(convertView, analysis2);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                }

        );
        // Starts the request; charts are filled only when onSuccess is called.
        task.execute();

    }

    private void initView(View convertView) {
        piechart = (PieChart) convertView.findViewById(R.id.piechart);
        piechart2 = (PieChart) convertView.findViewById(R.id.piechart2);

        piechart.setShowText(false);
        piechart2.setShowText(false);

        votelayout = (LinearLayout) convertView.findViewById(R.id.fragment_tab_1_vote);

    }

    /**
     * Draws two charts in sequence, boys then girls, each with its own count map and its own total
     * as the percentage denominator.
     */
    private void initPieChart(View convertView, Analysis2 analysis2) {
        Map<Integer, Integer> map = analysis2.getBoyItemProMap();

        pieData = new ArrayList<TitleValueColorEntity>();


        if (map != null) {
            Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();

            int index = 0;
            // Boys' total votes; each boys' percentage divides by this rather than by the topic's
            // overall count.
            int size = analysis2.getBoyTotalNum();
            while (iter.hasNext()) {
                Map.Entry<Integer, Integer> m = iter.next();

                //第i个条目：这个点的名字，这个点的值
                String key = String.valueOf(m.getKey());
                float value = m.getValue();
                // Colour comes from loop position, so it depends on the map's iteration order
                // rather than on the option key.
                int color = getColor(index);
                pieData.add(new TitleValueColorEntity(key, value, color));

                // Keys 1 to 4 fill labels 01 to 04; other keys only go into the chart.
                if ("1".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_01_desc);
                    // Cut to two decimals: 7 votes of 20 gives 3500, then 35.0, shown as "35.0%";
                    // 1 of 3 gives "33.33%" since the fraction is truncated.
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                } else if ("2".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_02_desc);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                } else if ("3".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_03_desc);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                } else if ("4".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_04_desc);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                }
                index++;
            }
        }

        // Set even when the boys' map is null, leaving the chart with an empty list.
        piechart.setData(pieData);


        // The girls' pass reuses the pieData field with a new list, so the boys' chart keeps its own
        // list rather than sharing it.
        map = analysis2.getGirlItemProMap();
        pieData = new ArrayList<TitleValueColorEntity>();
        if (map != null) {
            // Girls' total, the denominator for the girls' labels.
            int size = analysis2.getGirlTotalNum();
            Iterator<Map.Entry<Integer, Integer>> iter2 = map.entrySet().iterator();

            int index = 0;

            while (iter2.hasNext()) {
                Map.Entry<Integer, Integer> m = iter2.next();
                //第i个条目：这个点的名字，这个点的值
                String key = String.valueOf(m.getKey());
                float value = m.getValue();
                int color = getColor(index);
                pieData.add(new TitleValueColorEntity(key, value, color));

                // Same key-to-row mapping as the boys' pass, but writes the _girl label variants.
                if ("1".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_01_desc_girl);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                } else if ("2".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_02_desc_girl);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                } else if ("3".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_03_desc_girl);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                } else if ("4".equals(key)) {
                    TextView tv1 = (TextView) convertView.findViewById(R.id.item_table_3_04_desc_girl);
                    float percentage = (int) (value / size * 10000) / 100f;
                    tv1.setText(percentage + "%");
                }
                index++;
            }
        }

        // The girls' list goes to the second chart; an empty list is set if the girls' map is
        // null.
        piechart2.setData(pieData);
    }

    /**
     * Picks a colour by loop position: 0 yellow, 1 red_title, 2 blue, and 3 or higher purple, so
     * the fifth entry onward matches the fourth.
     */
    private int getColor(int index) {
        int c;
        switch (index) {
            case 0:
                c = getResources().getColor(R.color.yellow);

                break;
            case 1:
                c = getResources().getColor(R.color.red_title);

                break;
            case 2:
                c = getResources().getColor(R.color.blue);

                break;
            case 3:
                c = getResources().getColor(R.color.purple);

                break;
            default:
                c = getResources().getColor(R.color.purple);

                break;
        }
        return c;
    }
}
