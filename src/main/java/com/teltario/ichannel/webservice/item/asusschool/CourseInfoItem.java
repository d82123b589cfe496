/*
 * Gson-filled holder of a course list. getProducts groups the courses by product number and maps
 * each product number to its name. getCourses(int) then returns the courses for one product.
 */
package com.teltario.ichannel.webservice.item.asusschool;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseInfoItem {

    @SerializedName("list")
    private List<CourseItem> courses;
    private HashMap<Integer, String> products;
    private HashMap<Integer, List<CourseItem>> productCourses;

    public List<CourseItem> getCourses() {
        return courses;
    }

    /** Builds the product map and the per-product course lists on first call. */
    public HashMap<Integer, String> getProducts() {
        if (products == null) {
            products = new HashMap<>();
            productCourses = new HashMap<>();
            for (CourseItem course : courses) {
                // The first course seen for a product number supplies that product's name. Later
                // courses with the same number only join its list.
                if (!products.containsKey(course.getProductNo())) {
                    products.put(course.getProductNo(), course.getProductName());
                    productCourses.put(course.getProductNo(), new ArrayList<CourseItem>());
                }
                productCourses.get(course.getProductNo()).add(course);
            }
        }
        return products;
    }

    /**
     * getProducts must run first, because only it builds productCourses. An unknown product number
     * returns null.
     */
    public List<CourseItem> getCourses(int no) {

        return productCourses.get(no);
    }


}
