/*
 * Shows one product's courses in a vertical RecyclerView through CourseListAdapter. The course
 * list may arrive before or after the view exists: onCreateView hands whatever list is current to
 * a new adapter, and setCourses later replaces the list and refreshes the adapter if there is one.
 * The category is read from the arguments that newInstance sets and can be overwritten by
 * setCategory; the code here only stores it.
 */
package com.teltario.ichannel.university;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.BaseFragment;
import com.teltario.ichannel.webservice.item.asusschool.CourseItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

import app.course.CourseListAdapter;

/**
 * One tab of the course catalogue: the course cards of one product. CoursePagerAdapter pushes the
 * courses and the category again each time the page is instantiated.
 */
public class CourseListFragment extends BaseFragment {

    /**
     * Public, and starts as an empty list so onCreateView has a list to hand to the adapter even
     * if setCourses was never called.
     */
    public List<CourseItem> courses = new ArrayList<>();
    private String category;
    private CourseListAdapter adapter;

    public static CourseListFragment newInstance(String category) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, so the category survives the system recreating the
        // fragment, while the courses, which are held only in a field, do not.
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; category then keeps
        // any value from setCategory, or stays null.
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_list, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_course_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built each time the view is created and filled with the current list;
        // the field keeps the newest one, which is the one setCourses updates.
        adapter = new CourseListAdapter(getContext());
        adapter.setItems(courses);
        recyclerView.setAdapter(adapter);
        return v;
    }

    /**
     * May be called before the view exists; the list is then handed to the adapter in
     * onCreateView.
     */
    public void setCourses(List<CourseItem> courses) {
        this.courses = courses;
        if (adapter != null) {
            adapter.setItems(courses);
            adapter.notifyDataSetChanged();
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
