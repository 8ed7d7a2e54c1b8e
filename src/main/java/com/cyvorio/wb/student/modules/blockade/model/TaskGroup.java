/*
 * A named group of TaskInfo entries, filled in order by TaskGroupResult.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskGroup implements Serializable {

    public String groupName;
    public ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
}
