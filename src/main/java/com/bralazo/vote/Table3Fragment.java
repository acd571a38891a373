/*
 * Shows the third analysis tab for one vote topic: the topic's options as labels, then four group
 * rows of horizontal percentage bars. onCreateView reads the topic from the arguments and builds
 * the option labels at once from the topic's JSON item list. It then starts a request whose reply
 * is turned into an Analysis3 and drawn by initView on success. Bar widths depend on screenWidth
 * and mInflater being set in onCreateView before that reply arrives.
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

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.utils.ScreenUtils;
import com.bralazo.vote.entity.Analysis3;
import com.bralazo.vote.entity.vote.TopicItem;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class Table3Fragment extends Fragment {
    public static final String ARG_TEXT =
            "com.selvivel.daolan.FirstFragment.text";
    View convertView;
    LayoutInflater inflater;
    LayoutInflater mInflater;
    /**
     * Container that receives one inflated row per group in initView.
     */
    private LinearLayout mLayout;
    /**
     * Container for the option labels built by initVote.
     */
    LinearLayout votelayout;
    /**
     * Maximum bar width in pixels, set in onCreateView to the screen width less 100; a bar for
     * 100% of a group spans all of it.
     */
    int screenWidth = 0;
    /**
     * Topic whose options and id drive both the labels and the analysis request; read back from
     * the arguments in onCreateView.
     */
    VotesTopic topic;

    public Table3Fragment() {
    }

    /**
     * The topic is kept in the arguments too, so a fragment rebuilt through the no-argument
     * constructor reads it back in onCreateView.
     */
    public Table3Fragment(VotesTopic topic) {
        this.topic = topic;
        Bundle args = new Bundle();
        args.putSerializable("VotesTopic", topic);
        setArguments(args);
    }

    public static Table3Fragment newInstance(String text) {
        Table3Fragment f = new Table3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        convertView = inflater.inflate(R.layout.fragment_table_3, container, false);
        // Must run before initVote and getData, as both dereference topic.
        topic = (VotesTopic) getArguments().getSerializable("VotesTopic");
        mInflater = getActivity().getLayoutInflater();
        // Example: on a 1080-pixel-wide screen the bars may grow to 980 pixels.
        screenWidth = ScreenUtils.getScreenWidth(getActivity()) - 100;
        mLayout = (LinearLayout) convertView.findViewById(R.id.tab3_layout_table);
        votelayout = (LinearLayout) convertView.findViewById(R.id.fragment_tab_1_vote);
        initVote();
        getData();
        return convertView;
    }

    /**
     * Parses the topic's item JSON and, for 2, 3 or 4 items, inflates the matching layout and
     * fills its labels in list order; any other count adds nothing, and a null item string skips
     * the whole step.
     */
    private void initVote() {
        if (topic.getTopicItems() != null) {
            String resu = topic.getTopicItems();
            // a bare JSON array is wrapped so it can be read as a map
            if (resu != null && resu.length() > 0 && resu.charAt(0) == '[') {
                resu = "{'data':" + resu + "}";
            }
            // The map must hold the items under "data", either natively or through the wrapping
            // above, for getList to find them.
            NutMap result = Lang.map(resu);
            List<TopicItem> items = result.getList("data", TopicItem.class);

            View view = null;
            TextView opt1, opt2, opt3, opt4;
            // The item count picks the layout, since each layout has a fixed number of label
            // views.
            switch (items.size()) {
                case 2:
                    view = mInflater.inflate(R.layout.vote_style_item2, null);
                    opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
                    opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
                    opt1.setText(items.get(0).getItemText());
                    opt2.setText(items.get(1).getItemText());
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.vote_style_item3, null);
                    opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
                    opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
                    opt3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);

                    opt1.setText(items.get(0).getItemText());
                    opt2.setText(items.get(1).getItemText());
                    opt3.setText(items.get(2).getItemText());
                    break;
                case 4:
                    view = mInflater.inflate(R.layout.vote_style_item4, null);
                    opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
                    opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
                    opt3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);
                    opt4 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_04);
                    opt1.setText(items.get(0).getItemText());
                    opt2.setText(items.get(1).getItemText());
                    opt3.setText(items.get(2).getItemText());
                    opt4.setText(items.get(3).getItemText());
                    break;
            }
            // Checked because a count outside 2 to 4 leaves view null.
            if (view != null)
                votelayout.addView(view);
        }
    }

    /**
     * Asks the server for analysis type 3 of this topic; the reply arrives later on the callback,
     * and only then are the group rows built.
     */
    private void getData() {
        NutMap params = new NutMap();
        params.put("topicId", topic.getTopicId());
        params.put("analysisType", 3);
        new HttpAsyncTask(getActivity(), "vote/dataAnalysis.do", params, new HttpAsyncTask.HttpCallBack() {

            @Override
            public void onSuccess(NutMap result) {
                // Copies the reply's fields into an Analysis3 by name before drawing.
                Analysis3 analysis3 = Lang.map2Object(result, Analysis3.class);
                initView(analysis3);
            }

            @Override
            public void onError(int code, String error) {
            }
        }).execute();
    }

    /**
     * Adds four rows in fixed order, one per group, each with its own option-count map and total.
     * Within a row, the map key (option number 1 to 4) chooses which of the four bar slots is
     * filled; keys outside that range are passed over, and unfilled slots keep their layout state.
     */
    private void initView(Analysis3 analysis3) {
        for (int i = 0; i < 4; i++) {
            View view = mInflater.inflate(R.layout.item_table_3, null);

            TextView title = (TextView) view.findViewById(R.id.item_table_3_tv_title);

            Map<Integer, Integer> map = null;
            int size = 0;
            if (i == 0) {
                title.setText("70后");
                map = analysis3.getItemProMap70();
                size = analysis3.getTotalNum70();
            } else if (i == 1) {
                title.setText("80后");
                map = analysis3.getItemProMap80();
                size = analysis3.getTotalNum80();
            } else if (i == 2) {
                title.setText("90后");
                map = analysis3.getItemProMap90();
                size = analysis3.getTotalNum90();
            } else if (i == 3) {
                title.setText("00后");
                map = analysis3.getItemProMap00();
                size = analysis3.getTotalNum00();
            }
            // A missing map or a zero total leaves the row as a bare title; the check also keeps
            // the divisions below from dividing by zero.
            if (map != null && size != 0) {
                Set<Entry<Integer, Integer>> set = map.entrySet();
                Iterator<Entry<Integer, Integer>> iterator = set.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Entry<Integer, Integer> m = iterator.next();
                    // Keys are compared as text, so an Integer key of 1 matches "1".
                    String key = "" + m.getKey();
                    // Held as a float so the divisions below are not integer divisions.
                    float value = m.getValue();
                    if ("1".equals(key)) {
                        // Bar width scales the option's share of the group total to screenWidth.
                        // Example: with 980 available and 3 of 7 votes, 980 * 3 / 7 = 420 pixels.
                        int width = (int) (screenWidth * value / size);
                        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.item_table_3_01);
                        TextView tv1 = (TextView) view.findViewById(R.id.item_table_3_01_top);
                        TextView tv2 = (TextView) view.findViewById(R.id.item_table_3_01_bottom);

                        // Truncates to two decimals rather than rounding: 3 of 7 gives 0.428571 *
                        // 10000 = 4285.71, cut to 4285, then divided by 100 gives 42.85; 2 of 3
                        // shows 66.66.
                        float percentage = (int) (value / size * 10000) / 100f;
                        tv1.setText(percentage + "%");
                        tv2.setText(percentage + "%");
                        // A slot is made visible only when its option appears in the map.
                        layout1.setVisibility(View.VISIBLE);

                        // Replaces the slot's layout params outright, so only the width and
                        // wrapped height set here apply.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout1.setLayoutParams(params);
                    } else if ("2".equals(key)) {
                        int width = (int) (screenWidth * value / size);
                        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.item_table_3_02);
                        TextView tv1 = (TextView) view.findViewById(R.id.item_table_3_02_top);
                        TextView tv2 = (TextView) view.findViewById(R.id.item_table_3_02_bottom);

                        float percentage = (int) (value / size * 10000) / 100f;
                        tv1.setText(percentage + "%");
                        tv2.setText(percentage + "%");
                        layout2.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout2.setLayoutParams(params);
                    } else if ("3".equals(key)) {
                        int width = (int) (screenWidth * value / size);
                        LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.item_table_3_03);
                        TextView tv1 = (TextView) view.findViewById(R.id.item_table_3_03_top);
                        TextView tv2 = (TextView) view.findViewById(R.id.item_table_3_03_bottom);

                        float percentage = (int) (value / size * 10000) / 100f;
                        tv1.setText(percentage + "%");
                        tv2.setText(percentage + "%");
                        layout3.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout3.setLayoutParams(params);
                    } else if ("4".equals(key)) {
                        int width = (int) (screenWidth * value / size);
                        LinearLayout layout4 = (LinearLayout) view.findViewById(R.id.item_table_3_04);
                        TextView tv1 = (TextView) view.findViewById(R.id.item_table_3_04_top);
                        TextView tv2 = (TextView) view.findViewById(R.id.item_table_3_04_bottom);

                        float percentage = (int) (value / size * 10000) / 100f;
                        tv1.setText(percentage + "%");
                        tv2.setText(percentage + "%");
                        layout4.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout4.setLayoutParams(params);
                    }
                    index++;
                }
            }
            // Every row is added, even one whose map was missing or whose total was zero.
            mLayout.addView(view);
        }
    }

}
