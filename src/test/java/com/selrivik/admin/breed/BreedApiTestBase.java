package com.selrivik.admin.breed;

import com.selrivik.admin.FarmTestBase;

/** Sheep rows made straight in the table. */
abstract class BreedApiTestBase extends FarmTestBase {

    /** An in-stock sheep of this farm; returns its row id. */
    protected int sheep(String sheepId, int sex, int sheepType, int unitId, String unitName) {
        jdbc.update("INSERT INTO prot_sheep_info(sheep_id,sex,sheep_type,unit_id,unit_name,farm_id,is_leave,is_batch,"
                + "birth_time,sheep_day) VALUES (?,?,?,?,?,?,0,0,'2020-01-01',100)",
                sheepId, sex, sheepType, unitId, unitName, farm);
        return jdbc.queryForObject("SELECT id FROM prot_sheep_info WHERE sheep_id=?", Integer.class, sheepId);
    }
}
