// Part of the Baidu POI search stand-in: the small place list it searches, one place a line as
// "name|address|category|latitude|longitude".
package com.baidu.mapapi.search.poi;

final class Places {
    private Places() {
    }

    static final String[] LIST = {
            "东单体育中心|东城区东单北大街|运动健身|39.9110|116.4180",
            "王府井书店|东城区王府井大街|生活服务|39.9130|116.4110",
            "东方广场|东城区东长安街|购物|39.9090|116.4140",
            "北京饭店|东城区东长安街|酒店|39.9085|116.4085",
            "王府井邮局|东城区王府井大街|生活服务|39.9150|116.4115",
            "金宝街健身房|东城区金宝街|运动健身|39.9160|116.4200",
            "东单药店|东城区东单北大街|生活服务|39.9120|116.4175",
            "米市大街洗衣店|东城区米市大街|生活服务|39.9140|116.4190",
            "台基厂公园|东城区台基厂大街|公园|39.9050|116.4130",
            "崇文门菜市场|东城区崇文门外大街|生活服务|39.8990|116.4170",
    };
}
