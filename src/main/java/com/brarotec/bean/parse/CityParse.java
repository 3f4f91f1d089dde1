/*
 * Wraps the list of CityModel regions, which starts empty so getRegionals returns an empty list,
 * not null, unless the field is reassigned.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityParse {
    private List<CityModel> regionals = new ArrayList<>();

    public List<CityModel> getRegionals() {
        return regionals;
    }
}
