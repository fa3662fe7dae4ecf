/*
 * Holds static data for the picker: fixed left-column labels and eleven per-type action buckets.
 * loadActions sorts actions by getType() into the bucket for that type, then appends all eleven
 * buckets in type order to actionList. As a result, getActions(n) returns the bucket for type n +
 * 1. All state is static and shared by every caller.
 */
package com.zallerix.vi.views;

import com.zallerix.vi.dao.Action;

import java.util.ArrayList;
import java.util.List;

public class DataProvider {
    /**
     * Eleven labels; index i corresponds to action type i + 1, matching the buckets below.
     */
    public static final String[] summaries = {"胸部", "背部", "腹部", "大腿", "小腿", "臀部","斜方肌", "肩部", "肱二头肌", "肱三头肌" ,"前臂"};

    //创建左右两边的数据组。
    public static final List<Action> details1 = new ArrayList<Action>();
    public static final List<Action> details2 = new ArrayList<Action>();
    public static final List<Action> details3 = new ArrayList<Action>();
    public static final List<Action> details4 = new ArrayList<Action>();
    public static final List<Action> details5 = new ArrayList<Action>();
    public static final List<Action> details6 = new ArrayList<Action>();
    public static final List<Action> details7 = new ArrayList<Action>();
    public static final List<Action> details8 = new ArrayList<Action>();
    public static final List<Action> details9 = new ArrayList<Action>();
    public static final List<Action> details10 = new ArrayList<Action>();
    public static final List<Action> details11 = new ArrayList<Action>();
    /**
     * Filled only by loadActions and empty until then, so getActions throws before the first load.
     */
    public static List<List<Action>> actionList = new ArrayList<>();

    /**
     * Types outside 1 to 11 fall through the switch and are dropped. Each call appends to the
     * existing buckets and adds eleven more entries to actionList. A second call with the same
     * input therefore duplicates every action and leaves 22 entries.
     */
    public static void loadActions(List<Action> actions) {
        for (int i = 0; i < actions.size(); i++) {
            switch (actions.get(i).getType()) {
                case 1:
                    details1.add(actions.get(i));
                    break;
                case 2:
                    details2.add(actions.get(i));
                    break;
                case 3:
                    details3.add(actions.get(i));
                    break;
                case 4:
                    details4.add(actions.get(i));
                    break;
                case 5:
                    details5.add(actions.get(i));
                    break;
                case 6:
                    details6.add(actions.get(i));
                    break;
                case 7:
                    details7.add(actions.get(i));
                    break;
                case 8:
                    details8.add(actions.get(i));
                    break;
                case 9:
                    details9.add(actions.get(i));
                    break;
                case 10:
                    details10.add(actions.get(i));
                    break;
                case 11:
                    details11.add(actions.get(i));
                    break;
            }
        }
        actionList.add(details1);
        actionList.add(details2);
        actionList.add(details3);
        actionList.add(details4);
        actionList.add(details5);
        actionList.add(details6);
        actionList.add(details7);
        actionList.add(details8);
        actionList.add(details9);
        actionList.add(details10);
        actionList.add(details11);
    }

    //获取指定类型的动作列表
    public static List<Action> getActions(int type) {
        // The index is 0-based: getActions(0) is details1, the type 1 bucket. An index at or past
        // actionList's size throws IndexOutOfBoundsException.
        return actionList.get(type);
    }

}
