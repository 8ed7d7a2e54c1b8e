/*
 * Parses the word package list response: after ApiResult's own parse, and only on success with a
 * data object, every package list is rebuilt through WordItem.parseList, the damaged-word package
 * through WordItem.parse, and the flag and counts are read.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The word package list: unlocked and locked packages (WordItem), the four war packages, the
 * damaged-word package, word counts and remaining training counts. The adjust screen reads the
 * war slots (slotWords) and the packages to choose from (words).
 */
public class WordPackageListInfo extends ApiResult {
    public List<WordItem> allWordPackages = new ArrayList<WordItem>();
    public List<WordItem> wordPackageEntries = new ArrayList<WordItem>();
    public List<WordItem> unlockedWordPackages = new ArrayList<WordItem>();
    public List<WordItem> lockedWordPackages = new ArrayList<WordItem>();
    public List<WordItem> warWordPackages = new ArrayList<WordItem>();
    public List<WordItem> slotWords = new ArrayList<WordItem>();
    public List<WordItem> words = new ArrayList<WordItem>();
    public WordItem errorWordPackage;
    public boolean hasWarWordPackage;
    public int unlockedCount;
    public int controlledWordCount;
    public int notControlledWordCount;
    public int remainTrainCount;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // On failure or without data every list stays as it was, empty on a new object, and
        // errorWordPackage stays null.
        if (!isSuccess() || data == null) {
            return;
        }
        // A missing array key yields an empty list, not null, because WordItem.parseList always
        // starts from a new list.
        allWordPackages = WordItem.parseList(data.optJSONArray("allWordPackages"));
        wordPackageEntries = WordItem.parseList(data.optJSONArray("wordPackageEntries"));
        unlockedWordPackages = WordItem.parseList(data.optJSONArray("unlockedWordPackages"));
        lockedWordPackages = WordItem.parseList(data.optJSONArray("lockedWordPackages"));
        warWordPackages = WordItem.parseList(data.optJSONArray("warWordPackages"));
        slotWords = WordItem.parseList(data.optJSONArray("slotWords"));
        words = WordItem.parseList(data.optJSONArray("words"));
        // WordItem.parse returns null for a missing object, so errorWordPackage can be null even
        // on success.
        errorWordPackage = WordItem.parse(data.optJSONObject("errorWordPackage"));
        // A missing flag reads as false and missing counts as 0.
        hasWarWordPackage = data.optBoolean("hasWarWordPackage");
        unlockedCount = data.optInt("unlockedCount");
        controlledWordCount = data.optInt("controlledWordCount");
        notControlledWordCount = data.optInt("notControlledWordCount");
        remainTrainCount = data.optInt("remainTrainCount");
    }
}
