/*
 * One node of a building tree, holding its child nodes in childNode and sorting by id as a number.
 */
package com.selrivik.admin.entity.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TreeBaseBuilding implements Comparable<TreeBaseBuilding> {

    private static final long serialVersionUID = 1L;

    private String id;
    private String buildName;
    private Integer parentId;

    private Integer fType;

    private Integer farmCode;
    private Integer stageCode;
    private Integer sort;

    private List<TreeBaseBuilding> childNode;

    @Override
    public int compareTo(TreeBaseBuilding o) {
        // Ids are parsed as integers, so "10" sorts after "9", unlike text order; a null or
        // non-numeric id throws NumberFormatException.
        return Integer.compare(Integer.valueOf(this.id),Integer.valueOf(o.id));
    }
}
