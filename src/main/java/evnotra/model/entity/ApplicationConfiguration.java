/*
 * Holds the configuration parsed from the shipped configuration.json: the languages, regions,
 * ratings, profile fields, menu groups, group ids and feature flags. read builds a new instance
 * with Gson, which fills the private fields by their names, so a field absent from the JSON stays
 * null or false. wizardCompleted is the only value with a setter, so it can be marked on an
 * instance after parsing.
 */
package evnotra.model.entity;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import evnotra.contract.model.LanguageList;
import evnotra.contract.model.MenuGroup;
import evnotra.contract.model.ProfileField;
import evnotra.contract.model.RatingList;
import evnotra.contract.model.RegionList;

/**
 * The configuration that a server would send, shipped as assets/configuration.json, and whether
 * the first-run wizard is completed.
 */
public final class ApplicationConfiguration {
    /** Key under which the configuration is stored. */
    public static final String KEY = "evnotra.core.applicationconfiguration";

    private LanguageList languages;
    private RegionList regions;
    private RatingList ratings;
    private List<ProfileField> profileFields;
    private List<MenuGroup> groups;
    private String historyGroupId;
    private String favoritesGroupId;
    private boolean downloadEnabled;
    private boolean showParentalOffText;
    private boolean wizardCompleted;

    /** A fresh configuration, read from the shipped file. */
    public static ApplicationConfiguration read(Context context) {
        // try-with-resources closes the reader, and with it the asset stream, on both success and
        // failure; the file is decoded as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open("configuration.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ApplicationConfiguration.class);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked IllegalStateException that
            // carries the cause.
            throw new IllegalStateException("No shipped configuration", e);
        }
    }

    public LanguageList getLanguages() {
        return languages;
    }

    public RegionList getRegions() {
        return regions;
    }

    public RatingList getRatings() {
        return ratings;
    }

    public List<ProfileField> getProfileFields() {
        return profileFields;
    }

    public List<MenuGroup> getGroups() {
        return groups;
    }

    public String getHistoryGroupId() {
        return historyGroupId;
    }

    public String getFavoritesGroupId() {
        return favoritesGroupId;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public boolean isShowParentalOffText() {
        return showParentalOffText;
    }

    public boolean isWizardCompleted() {
        return wizardCompleted;
    }

    public void setWizardCompleted(boolean wizardCompleted) {
        this.wizardCompleted = wizardCompleted;
    }
}
