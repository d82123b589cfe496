/*
 * Holds the detail activity and a Handler on the main looper. fetchCourse runs the single-course
 * request on a plain new thread and posts any non-empty result back through the Handler, so
 * onCoursesUpdated is always called on the main thread.
 */
package com.teltario.ichannel.university;

import android.os.Handler;
import android.os.Looper;

import com.teltario.ichannel.webservice.api.asusschool.MktCourseApi;
import com.teltario.ichannel.webservice.item.asusschool.CourseItem;

import java.util.List;

/**
 * Reloads one course for the detail screen, so its status can be refreshed after a test.
 */
public class CoursePresenter {

    private UniversityDetailActivity activity;
    private Handler handler;

    public CoursePresenter(UniversityDetailActivity activity) {
        this.activity = activity;
        // Bound to the main looper, so posted work runs on the UI thread no matter which thread
        // created the presenter.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs MktCourseApi with the course number off the main thread. Only a non-empty list is
     * passed on, because onCoursesUpdated reads its first element; a failed request leaves the
     * screen as it is.
     */
    public void fetchCourse(int courseNo) {
        // Each call starts its own thread and nothing cancels it, so calls made in quick
        // succession can deliver their results in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MktCourseApi api = new MktCourseApi(activity, courseNo);
                try {
                    api.fetch();
                    // The result is read only after fetch returns; an exception thrown by either
                    // step goes to the catch block and nothing is posted.
                    final List<CourseItem> courses = (List<CourseItem>) api.getResult2();
                    if (courses != null && courses.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.onCoursesUpdated(courses);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
