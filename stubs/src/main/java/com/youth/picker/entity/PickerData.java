// Stand-in for the picker library's data: up to four levels of names, each level keyed by the name
// chosen one level up, and the names chosen so far.
package com.youth.picker.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PickerData {
    private String[] firstDatas;
    private final List<Map<String, String[]>> nextDatas = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();

    public PickerData() {
        for (int i = 0; i < 3; i++) {
            nextDatas.add(null);
        }
    }

    public void setFirstDatas(String[] firstDatas) {
        this.firstDatas = firstDatas;
    }

    public void setSecondDatas(Map<String, String[]> secondDatas) {
        nextDatas.set(0, secondDatas);
    }

    public void setThirdDatas(Map<String, String[]> thirdDatas) {
        nextDatas.set(1, thirdDatas);
    }

    public void setFourthDatas(Map<String, String[]> fourthDatas) {
        nextDatas.set(2, fourthDatas);
    }

    /** The chosen names, joined with single spaces. */
    public String getSelectText() {
        StringBuilder text = new StringBuilder();
        for (String name : selected) {
            text.append(text.length() == 0 ? "" : " ").append(name);
        }
        return text.toString();
    }

    /** Names offered at level (0-3) under the names chosen above it; empty when there are none. */
    public String[] getDatas(int level) {
        String[] datas = null;
        if (level == 0) {
            datas = firstDatas;
        } else if (level <= selected.size() && nextDatas.get(level - 1) != null) {
            datas = nextDatas.get(level - 1).get(selected.get(level - 1));
        }
        return datas == null ? new String[0] : datas;
    }

    public List<String> getSelected() {
        return selected;
    }

    /** Chooses name at level and forgets the choices below it. */
    public void select(int level, String name) {
        clearSelected(level);
        selected.add(name);
    }

    /** Forgets the choices at level and below. */
    public void clearSelected(int level) {
        while (selected.size() > level) {
            selected.remove(selected.size() - 1);
        }
    }
}
