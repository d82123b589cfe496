/*
 * A lazily created, process-wide holder for the assignment tree, the selected index and the
 * numbers of tasks with uploads in progress. The activity and MissionView read and change these
 * shared lists directly.
 */
package com.teltario.ichannel.calendar.task;

import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TaskManager {
    private static TaskManager instance;
    static List<AssignmentItem> assignments;
    private int selectedIndex;
    static List<String> uploadingTaskNos;

    /**
     * The static lists are created together with the instance, so getInstance must run before they
     * are used.
     */
    public static synchronized TaskManager getInstance() {
        if (null == instance) {
            instance = new TaskManager();
            assignments = new ArrayList<>();
            uploadingTaskNos = new LinkedList<>();
        }
        return instance;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<AssignmentItem> getAssignments() {
        return assignments;
    }

    public List<String> getUploadingTaskNos() {
        return uploadingTaskNos;
    }

    protected void setAssignments(List<AssignmentItem> assignments) {
        this.assignments = assignments;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Removing drops one matching entry, so a number added twice stays listed after a single false
     * call.
     */
    public void setUploading(String taskNo, boolean bUploading) {
        if (bUploading)
            uploadingTaskNos.add(taskNo);
        else
            uploadingTaskNos.remove(taskNo);
    }
}
