/*
 * Turns point summaries into a flat list for a sectioned view, with a header row of viewType 0
 * before each date's rows of viewType 1. It also collects function names from an approval
 * structure into a set. transferToDailyPoint builds headers and rows in one pass, then orders them
 * with two sorts whose sequence matters.
 */
package com.teltario.ichannel.util;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.mypoint.model.PointDailyViewModel;
import com.teltario.ichannel.webservice.item.account.ApproveFuncItem;
import com.teltario.ichannel.webservice.item.point.PointDailySummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewModelTransfer {

    public static List<PointDailyViewModel> transferToDailyPoint(List<PointDailySummary> pointList) {
        List<PointDailyViewModel> result = new ArrayList<>();
        String lastDate = "";
        for (PointDailySummary item : pointList) {
            // A header is added whenever the date differs from the previous item's date, so a date
            // that reappears later in the input gets a second header, and both end up adjacent
            // after sorting. A header is added even if every row for its date is later dropped.
            if (!lastDate.equals(item.getDate())) {
                lastDate = setMyPointHeader(result, item);
            }
            addListToModel(result, item);
        }
        // The first sort puts header tag 0 ahead of source tags 1 to 6; the tags are small, so the
        // subtraction cannot overflow.
        Collections.sort(result, new Comparator<PointDailyViewModel>() {
            @Override
            public int compare(PointDailyViewModel p1, PointDailyViewModel p2) {
                return p1.getSortTag() - p2.getSortTag();
            }
        });
        // Collections.sort is stable, so this date sort keeps the tag order within each date:
        // header, then P, DS, UI, IR, RD, RT. Dates compare as case-insensitive strings in
        // descending order, which is newest first only if the strings sort chronologically.
        Collections.sort(result, new Comparator<PointDailyViewModel>() {
            @Override
            public int compare(PointDailyViewModel p1, PointDailyViewModel p2) {
                return p2.getDate().compareToIgnoreCase(p1.getDate());
            }
        });
        return result;
    }

    private static void addListToModel(List<PointDailyViewModel> result, PointDailySummary point) {
        PointDailyViewModel model = new PointDailyViewModel();
        model.setDate(point.getDate());
        model.setPoint(point.getPoint());
        model.setSource(point.getSource());
        model.setMemo(point.getMemo());
        model.setViewType(1);
        // Switching on a null source throws NullPointerException, and unrecognised sources get -1
        // and are not added.
        switch (point.getSource()) {
            case "P":
                model.setSortTag(1);
                break;
            case "DS":
                model.setSortTag(2);
                break;
            case "UI":
                model.setSortTag(3);
                break;
            case "IR":
                model.setSortTag(4);
                break;
            case "RD":
                model.setSortTag(5);
                break;
            case "RT":
                model.setSortTag(6);
                break;
            default:
                model.setSortTag(-1);
                break;
        }
        if (model.getSortTag() > 0)
            result.add(model);
    }

    private static String setMyPointHeader(List<PointDailyViewModel> result, PointDailySummary item) {
        String lastDate;
        PointDailyViewModel header = new PointDailyViewModel();
        lastDate = item.getDate();
        header.setDate(item.getDate());
        header.setViewType(0);
        header.setSortTag(0);
        result.add(header);
        return lastDate;
    }

    public static Set<String> getApproveFunSet(ApproveFuncItem item) {
        if (item == null) {
            return null;
        }
        Set<String> set;
        try {
            // A null item, or any exception while walking the structure and its children, gives
            // null, while an empty structure gives an empty set. Duplicate function names collapse
            // into one and null ones are skipped.
            set = Stream.of(item.getStructure())
                    .flatMap(i -> Stream.of(i.getChildren()))
                    .map(child -> child.getFunction())
                    .withoutNulls()
                    .collect(Collectors.toCollection(HashSet::new));
        } catch (Exception e) {
            return null;
        }
        return set;
    }
}
