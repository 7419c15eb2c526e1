/*
 * Holds one sheep as a recursive node whose parent fields point to further TreeSheepInfo objects,
 * building a tree.
 */
package com.selrivik.admin.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class TreeSheepInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String sheepId;
    private Integer dayNum;
    private Integer sex;
    private String sheepVariety;
    private String unitName;
    /**
     * A null parent ends that branch of the tree.
     */
    private TreeSheepInfo fatherSheep;
    private TreeSheepInfo motherSheep;

}
