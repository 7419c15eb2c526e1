/*
 * Fills a farm-name table from a mapper query and serves it back page by page, with an optional
 * text search. updateName takes every row the mapper's updateName query returns and inserts them
 * through saveBatch. listPage builds a paged query from a request map.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.ProdFarmName;
import com.selrivik.admin.system.mapper.ProdFarmNameMapper;
import com.selrivik.admin.system.service.IProdFarmNameService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProdFarmNameServiceImpl extends ServiceImpl<ProdFarmNameMapper, ProdFarmName> implements IProdFarmNameService {
    @Autowired
    private ProdFarmNameMapper farmNameMapper;
    /**
     * @Description 拉取最新场数据  然后插入数据库
     **/
    @Override
    public void updateName() {
        List<ProdFarmName> farms=farmNameMapper.updateName();
        saveBatch(farms);
    }
    @Override
    public Result listPage(Map map) {
        // The map must hold Integer values under current and size and a String under strchStr, or
        // the casts throw ClassCastException.
        Integer current = (Integer) map.get("current");
        String searchStr=(String) map.get("strchStr");
        Integer size = (Integer) map.get("size");
        QueryWrapper<ProdFarmName> wrapper=new QueryWrapper<>();
        // A blank search leaves the wrapper empty, so every row is paged. Otherwise a row matches
        // if any of the three columns contains the text.
        if(StringUtils.isNotBlank(searchStr)){
            wrapper
                    .like("farm_name",searchStr).or()      //模糊查询饲料厂简称
                    .like("erp_farm_name",searchStr).or()  //模糊查询erp厂代码映射
                    .like("erp_short_name",searchStr)        //模糊查询erp后厂简称
            ;
        }
        IPage<ProdFarmName> page = this.page(new Page<>(current,size),wrapper);
        return new Result(ResultCode.SUCCESS, page);
    }
}
