/*
 * Maps one row of the sys_camera_brand table through MyBatis-Plus, with Lombok generating getters
 * and chained setters.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 摄像头牌子
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@TableName("sys_camera_brand")
public class SysCameraBrand implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves id to the database's generated key, which MyBatis-Plus copies back into
     * this field after an insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String brandName;

    private String mainStream;

    private String assistStream;

    //码流类型
    private Integer streamType;

    private Integer farmId;


}
