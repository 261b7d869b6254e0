/*
 * Implements the generic table operations over MyBatis-Plus. Reads, counts, deletes and updates
 * turn a map of column name to ParamDTO into a query or update wrapper, while insert and update
 * bodies become instances of T through EntityUtil. The entity class is recovered at runtime from
 * the subclass's generic superclass. Every condition key is checked against that entity's table
 * metadata before it reaches a wrapper, so an unknown name fails with IllegalArgumentException.
 * Type code 0 gives equality or a comma list, 1 and 3 a collection IN, and 2 a begin/end range.
 */
package com.brameto.common.table.service;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brameto.common.core.exception.RRException;
import com.brameto.common.table.bean.dto.DateDTO;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.mapper.TableMapper;
import com.brameto.common.table.util.EntityUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * @className: TableServiceImpl
 **/
public class TableServiceImpl<M extends TableMapper<T>, T> extends ServiceImpl<M, T> implements ITableService<T> {

    //获取当前service对于的实体类的class
    protected Class<T> getTClass() {
        // This works only when the runtime class directly extends TableServiceImpl with concrete
        // type arguments, and index 1 is T because M comes first. A raw subclass fails the
        // ParameterizedType cast, and a subclass that leaves T as a type variable fails the Class
        // cast.
        Type genericSuperclass = this.getClass().getGenericSuperclass();
        return (Class<T>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
    }

    //校验字段名是否为当前实体对应表的列
    private void requireColumn(String column) {
        // This is looked up on every call; if no table info is registered for the entity, every
        // column is rejected.
        TableInfo tableInfo = TableInfoHelper.getTableInfo(getTClass());
        if (column != null && tableInfo != null) {
            // Names are compared case-insensitively with column names, not property names, so for
            // a property userName mapped to user_name, "USER_NAME" passes while "userName" fails.
            if (column.equalsIgnoreCase(tableInfo.getKeyColumn())) {
                return;
            }
            for (TableFieldInfo fieldInfo : tableInfo.getFieldList()) {
                if (column.equalsIgnoreCase(fieldInfo.getColumn())) {
                    return;
                }
            }
        }
        // This is reached for a null name, missing table info, or a name that matches neither the
        // key column nor any mapped field.
        throw new IllegalArgumentException("Unknown column: " + column);
    }

    /**
     * @Description: 根据传入的参数组装 UpdateWrapper 返回
     */
    protected UpdateWrapper<T> getUpdateWrapperFromParams(Map<String, ParamDTO> params) {

        // The conditions are the same as in getQueryWrapperFromParams, but they are put on an
        // UpdateWrapper so updateDataByCondition can use them as its WHERE clause.
        UpdateWrapper<T> wrapper = new UpdateWrapper<>();

        // serializeNulls keeps null bounds in the intermediate JSON that type 2 uses to convert
        // the value into a DateDTO.
        Gson gson = new GsonBuilder().serializeNulls().create();

        if (params != null) {
            params.forEach((key, paramDTO) -> {
                // The key is checked before the null-value test, so an unknown key is rejected
                // even when its value is null.
                requireColumn(key);
                if (paramDTO.getValue() != null) {
                    switch (paramDTO.getType()) {
                        case 0: {
                            if (paramDTO.getValue() == null) {
                                break;
                            }
                            if (StrUtil.isNotBlank(paramDTO.getValue().toString())) {
                                String value = paramDTO.getValue().toString();
                                if (value.contains(",")) {
                                    wrapper.in(key, value.split(","));
                                } else {
                                    wrapper.eq(key, paramDTO.getValue());
                                }
                            }
                            break;
                        }
                        case 1:
                        case 3: {
                            wrapper.in(paramDTO.getValue() != null, key, (Collection<?>) paramDTO.getValue());
                            break;
                        }
                        case 2: {
                            DateDTO dateBean = gson.fromJson(gson.toJson(paramDTO.getValue()), new TypeToken<DateDTO>() {
                            }.getType());
                            if (dateBean != null) {
                                wrapper.ge(dateBean.getBeginDate() != null, key, dateBean.getBeginDate())
                                        .lt(dateBean.getEndDate() != null, key, dateBean.getEndDate());
                            }
                            break;
                        }
                    }
                }
            });
        }
        return wrapper;
    }

    /**
     * @Description: 根据传入的参数组装 QueryWrapper 返回
     */
    protected QueryWrapper<T> getQueryWrapperFromParams(Map<String, ParamDTO> maps) {

        QueryWrapper<T> wrapper = new QueryWrapper<>();

        Gson gson = new GsonBuilder().serializeNulls().create();

        if (maps != null) {
            maps.forEach((key, paramDTO) -> {
                requireColumn(key);
                if (paramDTO.getValue() != null) {
                    switch (paramDTO.getType()) {
                        //单项
                        case 0: {
                            if (paramDTO.getValue() == null) {
                                break;
                            }
                            // A blank value adds no condition. "a,b" becomes IN over "a" and "b"
                            // without trimming, while "5" gives an equality on the original value
                            // object, not its string form.
                            if (StrUtil.isNotBlank(paramDTO.getValue().toString())) {
                                String value = paramDTO.getValue().toString();
                                if (value.contains(",")) {
                                    wrapper.in(key, value.split(","));
                                } else {
                                    wrapper.eq(key, paramDTO.getValue());
                                }
                            }
                            break;
                        }
                        //多项
                        case 1:
                        case 3: {
                            // The value must be a Collection; anything else fails the cast with
                            // ClassCastException.
                            wrapper.in(paramDTO.getValue() != null, key, (Collection<?>) paramDTO.getValue());
                            break;
                        }
                        //时间区间
                        case 2: {
                            // Whatever object the value is gets written to JSON and read back as a
                            // DateDTO, so any object with matching property names converts.
                            DateDTO dateBean = gson.fromJson(gson.toJson(paramDTO.getValue()), new TypeToken<DateDTO>() {
                            }.getType());
                            if (dateBean != null) {
                                // This builds a half-open range with the begin inclusive and the
                                // end exclusive; a null bound is skipped, leaving a one-sided
                                // range.
                                wrapper.ge(dateBean.getBeginDate() != null, key, dateBean.getBeginDate())
                                        .lt(dateBean.getEndDate() != null, key, dateBean.getEndDate());
                            }
                            break;
                        }
                    }
                }
            });
        }
        return wrapper;
    }

    @Override
    public List<T> getAllData(Map<String, ParamDTO> maps) {
        // A null or empty map gives a wrapper with no conditions, so every row is selected.
        return baseMapper.selectList(getQueryWrapperFromParams(maps));
    }

    @Override
    public IPage<T> getDataByPage(IPage<T> page, Map<String, ParamDTO> maps) {
        return baseMapper.selectPage(page, getQueryWrapperFromParams(maps));
    }

    @Override
    public int deleteDataInfoById(String id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int deleteDataInfoByCondition(Map<String, ParamDTO> maps) {
        // Conditions that add nothing to the wrapper (a blank value, an unknown type) would delete
        // every row, so they are refused like an empty map.
        QueryWrapper<T> wrapper = getQueryWrapperFromParams(maps);
        if (StrUtil.isBlank(wrapper.getSqlSegment())) {
            throw new RRException("删除条件不能为空");
        }
        return baseMapper.delete(wrapper);
    }

    @Override
    public int getCountByCondition(Map<String, ParamDTO> maps) {
        return baseMapper.selectCount(getQueryWrapperFromParams(maps));
    }

    @Override
    public int addNewDataInfo(Map<String, Object> maps) {
        return baseMapper.insert(EntityUtil.createEntityFromParams(maps, getTClass()));
    }

    @Override
    public int addIgnoreDataInfo(Map<String, Object> maps, String[] ignoreKeys) {
        //根据条件判断是否已有数据，有则不插入
        if (maps == null) {
            // A null map inserts nothing and reports 0.
            return 0;
        }

        // With no ignore keys there is nothing to compare, so the row is inserted unconditionally.
        if (ignoreKeys == null || ignoreKeys.length < 1) {
            return baseMapper.insert(EntityUtil.createEntityFromParams(maps, getTClass()));
        }
        List<String> ignoreList = Arrays.asList(ignoreKeys);

        QueryWrapper<T> wrapper = new QueryWrapper<>();
        // Each ignore key becomes an equality on that key's value in maps; keys {"code","type"}
        // with maps code=A, type=B count rows where code = A and type = B.
        ignoreList.forEach(key -> {
            requireColumn(key);
            wrapper.eq(key, maps.get(key));
        });

        int count = baseMapper.selectCount(wrapper);
        // Any existing match skips the insert and returns 0.
        if (count > 0) {
            return 0;
        }
        return baseMapper.insert(EntityUtil.createEntityFromParams(maps, getTClass()));
    }

    @Override
    public boolean batchAddData(List<Map<String, Object>> list, int batchSize, int commitSize) {
        // All entities are built first, then saved in groups of batchSize.
        return this.saveBatch(entities(list), batchSize);
    }

    @Override
    public boolean batchAddData(List<Map<String, Object>> list) {
        return this.saveBatch(entities(list));
    }

    //按当前实体的class逐条构建
    private List<T> entities(List<Map<String, Object>> list) {
        // A null list throws NullPointerException on stream(); otherwise each map becomes one
        // entity of T, in list order.
        return list.stream().map(maps -> EntityUtil.createEntityFromParams(maps, getTClass())).collect(Collectors.toList());
    }

    @Override
    public int updateDataById(Map<String, Object> maps) {
        return baseMapper.updateById(EntityUtil.createEntityFromParams(maps, getTClass()));
    }

    @Override
    public int updateDataByCondition(Map<String, Object> maps, Map<String, ParamDTO> params) {
        // The entity built from maps supplies the SET values and the wrapper from params the WHERE
        // clause; a null params map adds no conditions.
        return baseMapper.update(EntityUtil.createEntityFromParams(maps, getTClass()), getUpdateWrapperFromParams(params));
    }

    @Override
    public String getStatisticsData(Map<String, ParamDTO> maps) {
        return null;
    }
}
