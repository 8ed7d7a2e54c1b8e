package com.cyvorio.wb.student.modules.gym.service;

import com.cyvorio.wb.student.base.bean.CupInfo;
import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.base.bean.GymConfig;
import com.cyvorio.wb.student.base.bean.GymLevelInfo;
import com.cyvorio.wb.student.base.bean.GymScoreInfo;
import com.cyvorio.wb.student.base.bean.GymTaskInfo;
import com.cyvorio.wb.student.base.bean.SkillInfo;
import com.cyvorio.wb.student.modules.gym.skill.SkillManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The gym's state on the client ("com.knownbox.wb.student_gym_service"): the game config from the
 * page data (levels, rooms, skills, box types), the player's scores and the four box slots. The
 * pages that show them listen through getListenerManager().
 */
public class GymService {

    private final GymListenerManager listenerManager = new GymListenerManager();

    private List<GymLevelInfo> levels = new ArrayList<GymLevelInfo>();
    private List<GymTaskInfo> rooms = new ArrayList<GymTaskInfo>();
    private List<SkillInfo> skills = new ArrayList<SkillInfo>();
    private List props = new ArrayList();
    private List goods = new ArrayList();
    private List wordPackages = new ArrayList();
    private List rankRewards = new ArrayList();
    private String pkRules;
    private GymConfig config = new GymConfig();
    private int currentRankId;
    private GymScoreInfo scoreInfo = new GymScoreInfo();

    /** Box types, keyed by type: unlock time and reward. */
    private Map<Integer, GymBoxInfo> boxTypes = new HashMap<Integer, GymBoxInfo>();
    /** The player's boxes, keyed by slot 0 to 3. */
    private TreeMap<Integer, GymBoxInfo> boxes = new TreeMap<Integer, GymBoxInfo>();
    private GymBoxInfo unlockingBox;
    private GymBoxInfo newBox;
    private int newBoxPosition;

    public GymListenerManager getListenerManager() {
        return listenerManager;
    }

    public void setLevels(List levels) {
        if (levels != null) {
            this.levels = levels;
        }
    }

    public List<GymLevelInfo> getLevelList() {
        return levels;
    }

    public void setRooms(List rooms) {
        if (rooms != null) {
            this.rooms = rooms;
        }
    }

    /**
     * The rooms in order of their entry score.
     */
    public List<GymTaskInfo> getTaskList() {
        return rooms;
    }

    /**
     * The room with id gymId, or the first room when none has it.
     */
    public GymTaskInfo getGymInfo(int gymId) {
        for (GymTaskInfo room : rooms) {
            if (room.id == gymId) {
                return room;
            }
        }
        return rooms.isEmpty() ? new GymTaskInfo() : rooms.get(0);
    }

    public void setCurrentRank(int rankId) {
        currentRankId = rankId;
    }

    public int getCurrentRank() {
        return currentRankId;
    }

    public void setSkills(List skills) {
        if (skills != null) {
            this.skills = skills;
        }
    }

    /**
     * The four skill cards, card one first.
     */
    public List<SkillInfo> getSkillList() {
        return skills;
    }

    /**
     * Card 1 to 4; a card the server did not send is a locked one (level 0).
     */
    public SkillInfo getSkill(int card) {
        if (card >= 1 && card <= skills.size()) {
            return skills.get(card - 1);
        }
        SkillInfo locked = new SkillInfo();
        locked.skillId = card;
        return locked;
    }

    /**
     * Skill effects (SkillEffectInfo) by skill type, type 1 first.
     */
    public void setProps(List props) {
        if (props != null) {
            this.props = props;
        }
    }

    public List getSkillEffectList() {
        return props;
    }

    public void setGoods(List goods) {
        if (goods != null) {
            this.goods = goods;
        }
    }

    public List getGoods() {
        return goods;
    }

    public void setWordPackages(List wordPackages) {
        if (wordPackages != null) {
            this.wordPackages = wordPackages;
        }
    }

    public List getWordPackages() {
        return wordPackages;
    }

    public void setRankRewards(List rankRewards) {
        if (rankRewards != null) {
            this.rankRewards = rankRewards;
        }
    }

    public List getRankRewards() {
        return rankRewards;
    }

    public void setPkRules(String pkRules) {
        this.pkRules = pkRules;
    }

    public String getPkRules() {
        return pkRules;
    }

    public void setConfig(GymConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** Answer time of one PK question in ms. */
    public long getAnswerTime() {
        return config.answerTime;
    }

    public String getPkInfoText() {
        return config.pkInfoText;
    }

    public List<String> getTipList() {
        return config.tips;
    }

    public GymConfig.BuyTrainInfo getBuyTrainInfo() {
        return config.buyTrainInfo;
    }

    public int getMaxBrokenCardCount() {
        return config.maxBrokenCardCount;
    }

    /** Diamonds for unlocking one word. */
    public int getUnlockWordPrice() {
        return config.unlockWordPrice;
    }

    public SkillManager getSkillState() {
        return SkillManager.getInstance();
    }

    public SkillManager getSkillGuide() {
        return SkillManager.getInstance();
    }

    public void setScoreInfo(GymScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
        listenerManager.notifyInfoChanged();
    }

    public GymScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public CupInfo getCupInfo() {
        CupInfo cupInfo = new CupInfo();
        cupInfo.cupLevel = scoreInfo.level;
        cupInfo.cupNum = scoreInfo.rankScore;
        return cupInfo;
    }

    /**
     * Box types from the page data, keyed by type.
     */
    public void setBoxInfos(Map<Integer, GymBoxInfo> boxTypes) {
        this.boxTypes = boxTypes;
    }

    /**
     * The type entry (unlock time, reward) of a box type.
     */
    public GymBoxInfo getBoxInfo(int type) {
        GymBoxInfo info = boxTypes.get(type);
        return info != null ? info : new GymBoxInfo();
    }

    /**
     * The type entry of the player's box boxId.
     */
    public GymBoxInfo getBoxInfo(String boxId) {
        for (GymBoxInfo box : boxes.values()) {
            if (box.boxId != null && box.boxId.equals(boxId)) {
                return getBoxInfo(box.type);
            }
        }
        return new GymBoxInfo();
    }

    public void setBoxes(Map<Integer, GymBoxInfo> boxes) {
        this.boxes = new TreeMap<Integer, GymBoxInfo>(boxes);
        listenerManager.notifyBoxesChanged();
    }

    public TreeMap<Integer, GymBoxInfo> getBoxes() {
        return boxes;
    }

    public List<GymBoxInfo> getBoxList() {
        return new ArrayList<GymBoxInfo>(boxes.values());
    }

    /**
     * Puts a won box in the first free slot and keeps it as the new box to announce.
     */
    public void addBox(GymBoxInfo box) {
        for (int slot = 0; slot < 4; slot++) {
            if (!boxes.containsKey(slot)) {
                boxes.put(slot, box);
                newBox = box;
                newBoxPosition = slot;
                listenerManager.notifyBoxesChanged();
                return;
            }
        }
    }

    public void removeBox(GymBoxInfo box) {
        Integer slot = findSlot(box);
        if (slot != null) {
            boxes.remove(slot);
            listenerManager.notifyBoxesChanged();
        }
    }

    /**
     * Stores a box whose status changed over the slot that holds it.
     */
    public void updateBox(GymBoxInfo box) {
        Integer slot = findSlot(box);
        if (slot != null) {
            boxes.put(slot, box);
        }
        if (box.status == 2) {
            unlockingBox = box;
        }
        listenerManager.notifyBoxesChanged();
    }

    private Integer findSlot(GymBoxInfo box) {
        for (Map.Entry<Integer, GymBoxInfo> entry : boxes.entrySet()) {
            GymBoxInfo slotBox = entry.getValue();
            if (slotBox == box || (slotBox.boxId != null && slotBox.boxId.equals(box.boxId))) {
                return entry.getKey();
            }
        }
        return null;
    }

    public void setUnlockingBox(GymBoxInfo box) {
        unlockingBox = box;
    }

    public GymBoxInfo getUnlockingBox() {
        return unlockingBox;
    }

    public void setNewBox(GymBoxInfo box) {
        newBox = box;
        Integer slot = box == null ? null : findSlot(box);
        if (slot != null) {
            newBoxPosition = slot;
        }
    }

    public GymBoxInfo getNewBox() {
        return newBox;
    }

    public int getNewBoxPosition() {
        return newBoxPosition;
    }
}
