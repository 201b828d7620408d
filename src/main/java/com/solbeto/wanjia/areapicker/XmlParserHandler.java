/*
 * SAX callback that builds the area tree as the parser streams the file; the latest province and
 * city stay in fields so following child tags attach to them, and getDataList returns the list
 * built so far.
 */
package com.solbeto.wanjia.areapicker;

import com.solbeto.wanjia.areapicker.domian.CityModel;
import com.solbeto.wanjia.areapicker.domian.DistrictModel;
import com.solbeto.wanjia.areapicker.domian.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

// Reads assets/province_data.xml: <province name> holds <city name>, which holds <district name zipcode/>.
public class XmlParserHandler extends DefaultHandler {
    private List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Only qName is compared, so names must match without a namespace prefix; unknown tags are
        // ignored, and no end-tag handling is needed because the next parent simply replaces the
        // field.
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new CityModel(attributes.getValue("name"));
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            // getValue gives null when the zipcode attribute is absent.
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
