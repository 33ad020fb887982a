/*
 * Mutable bean describing one tour guide as eight String fields. Only name, level and contact have
 * setters. company, card, lang, gender and photo have getters only, so this class gives no way to
 * assign them and they read as null unless something writes the private fields directly.
 */
package com.dravevel.android.emergency.more.guide.entity;

/**
 * 导游
 */
public class GuideEntity {

    private String name;
    private String level;
    private String contact;
    private String company;
    private String card;
    private String lang;
    private String gender;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCompany() {
        return company;
    }

    public String getCard() {
        return card;
    }

    public String getLang() {
        return lang;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoto() {
        return photo;
    }

}
