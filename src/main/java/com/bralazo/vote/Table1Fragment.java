/*
 * Shows one vote topic's results. It reads the topic from the fragment arguments and inflates its
 * option texts into a row layout for 2, 3 or 4 options. It feeds the per-option vote counts to a
 * pie chart and to up to four bars, whose widths and percentage labels are scaled against the
 * topic's total vote count. onCreateView runs a fixed sequence: it looks up the chart and
 * container views into fields, then fills the chart and bars, then adds the option row. The views,
 * topic, inflater and usable screen width are fields shared by these steps.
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

import com.zalvania.utils.ScreenUtils;
import com.bralazo.vote.entity.vote.TopicItem;
import com.bralazo.vote.entity.vote.VotesTopic;
import com.selvivel.daolan.view.PieChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * Fragment for a single topic whose bars and chart are computed from counts already carried in the
 * topic, with no request made.
 */
public class Table1Fragment extends Fragment {

    /**
     * Key under which newInstance stores its text argument.
     */
    public static final String ARG_TEXT = "com.selvivel.daolan.FirstFragment.text";

    /**
     * Container that receives the inflated option row; filled by initView before initVote uses it.
     */
    LinearLayout votelayout;
    /**
     * Replaced in onCreateView by the copy held in the arguments, so the value the constructor
     * sets here is not the one drawn.
     */
    VotesTopic topic;
    /**
     * The activity's inflater, used by initVote to build the option row.
     */
    LayoutInflater inflater;

    /**
     * Public no-argument constructor, which Android calls when it re-creates the fragment; it sets
     * no arguments of its own.
     */
    public Table1Fragment() {
    }


    public Table1Fragment(VotesTopic topic) {
        this.topic = topic;
        // Kept in the arguments too, so the fragment that the system rebuilds on a restore has it.
        Bundle args = new Bundle();
        args.putSerializable("VotesTopic", topic);
        setArguments(args);
    }

    /**
     * Builds a fragment whose arguments hold only the given text under ARG_TEXT.
     */
    public static Table1Fragment newInstance(String text) {
        Table1Fragment f = new Table1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    PieChart piechart;
    /**
     * Usable width in pixels that a bar would take at 100 percent of the votes.
     */
    int screenWidth ;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View convertView = layoutInflater.inflate(R.layout.fragment_table_1, container, false);
        // The topic is read again on every view creation, so a restored fragment draws from the
        // saved arguments.
        topic = (VotesTopic) getArguments().getSerializable("VotesTopic");

        inflater = getActivity().getLayoutInflater();
        // Keeps 20 pixels out of the width ScreenUtils reports; for example, a 1080-pixel screen
        // gives 1060.
        screenWidth= ScreenUtils.getScreenWidth(getActivity()) -20;
        // initView must come first, since both later steps use the piechart and votelayout fields
        // it fills.
        initView(convertView);
        initPieChart(convertView);
        initVote();
        return convertView;
    }


    /**
     * Parses the topic's option list from its text form and adds one row showing the option texts
     * in list order.
     */
    private void initVote() {
        if (topic.getTopicItems() != null) {
            String resu = topic.getTopicItems();
            // A bare array is wrapped as the value of key data, so the text parses as a map and
            // getList can read it from that key.
            if (resu != null && resu.length() > 0 && resu.charAt(0) == '[')
                resu = "{'data':" + resu + "}";
            NutMap result = Lang.map(resu);
            List<TopicItem> items = result.getList("data", TopicItem.class);
            View view = null;

            int size = items.size();
            // Only 2, 3 or 4 options have a layout; any other count leaves view null and nothing
            // is added.
            switch (size) {
                case 2:

                    // Each layout has one TextView per option, filled from items in list order.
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

    private void initView(View convertView) {
        piechart = (PieChart) convertView.findViewById(R.id.piechart);
        votelayout = (LinearLayout) convertView.findViewById(R.id.fragment_tab_1_vote);

    }
    /**
     * Turns the topic's option-to-count map into pie entries and, for option keys 1 to 4, sizes a
     * bar and writes its percentage label.
     */
    private void initPieChart(View convertView) {
        // topic comes from the arguments that the one-argument constructor sets, so a rebuilt
        // fragment has it too; newInstance gives none, so this line and initVote throw.
        Map<Integer, Integer> map = topic.getItemProMap();



        List<TitleValueColorEntity> pieData = new ArrayList<TitleValueColorEntity>();


        if (map != null) {
            // Total vote count; it is the denominator for both bar widths and percentages.
            int size = topic.getVoteNum();
            // Entries are taken in the map's own iteration order, and that order decides each
            // entry's colour.
            Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();

            int index = 0;

            int width;
            while (iter.hasNext()) {
                Map.Entry<Integer, Integer> m = iter.next();
                //第i个条目：这个点的名字，这个点的值
                String key = String.valueOf(m.getKey());
                float value = m.getValue();
                // Colour follows the entry's position in the loop, not its key.
                int color = getColor(index);
                pieData.add(new TitleValueColorEntity(key, value, color));

                // Keys 1 to 4 select bar rows 01 to 04; entries with other keys only reach the pie
                // chart.
                if("1".equals(key)){

                    // Width is this option's share of the usable width: with screenWidth 1060,
                    // size 4 and value 1, this gives 265.0 and a 265-pixel bar.
                    width=(int) (((float)screenWidth/size) * value);
                    System.out.println(">>>>>>>>>>>1width:"+width);
                    LinearLayout layout1=(LinearLayout) convertView.findViewById(R.id.item_table_3_01);
                    TextView tv1=(TextView) convertView.findViewById(R.id.item_table_3_01_desc);
                    // Truncates to two decimals rather than rounding: value 1 of size 3 gives
                    // 3333.33, cut to 3333, then 33.33, shown as "33.33%".
                    float percentage= (int) (value/size*10000)/100f;
                    tv1.setText(percentage+"%");
                    // Rows whose key never appears keep whatever visibility the layout gives them.
                    layout1.setVisibility(View.VISIBLE);
                    // New params replace the row's own: the computed width, with the height
                    // wrapping its content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            width,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layout1.setLayoutParams(params);
                }else if("2".equals(key)){
                    width=(int) (((float)screenWidth/size) * value);
                    System.out.println(">>>>>>>>>>>2width:"+width);
                    LinearLayout layout2=(LinearLayout) convertView.findViewById(R.id.item_table_3_02);
                    TextView tv1=(TextView) convertView.findViewById(R.id.item_table_3_02_desc);
                    float percentage= (int) (value/size*10000)/100f;
                    tv1.setText(percentage+"%");
                    layout2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            width,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layout2.setLayoutParams(params);
                }else if("3".equals(key)){
                    width=(int) (((float)screenWidth/size) * value);
                    System.out.println(">>>>>>>>>>>3width:"+width);
                    LinearLayout layout3=(LinearLayout) convertView.findViewById(R.id.item_table_3_03);
                    TextView tv1=(TextView) convertView.findViewById(R.id.item_table_3_03_desc);
                    float percentage= (int) (value/size*10000)/100f;
                    tv1.setText(percentage+"%");
                    layout3.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            width,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layout3.setLayoutParams(params);
                }else if("4".equals(key)) {
                    width = (int) (((float) screenWidth / size) * value);
                    System.out.println(">>>>>>>>>>>4width:" + width);
                    LinearLayout layout4 = (LinearLayout) convertView.findViewById(R.id.item_table_3_04);
                    TextView tv1=(TextView) convertView.findViewById(R.id.item_table_3_04_desc);
                    float percentage= (int) (value/size*10000)/100f;
                    tv1.setText(percentage+"%");
                    layout4.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            width,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layout4.setLayoutParams(params);
                }
                index++;
            }
        }

        // Runs even when the map is null, giving the chart an empty list.
        piechart.setData(pieData);
    }

    /**
     * Maps a loop position to a colour: 0 yellow, 1 red_title, 2 blue, and 3 or higher purple.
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
