/*
 * Holds one row of the tt_pick_task_all_history table as sixteen columns mapped through
 * MyBatis-Plus annotations, with every value, dates and priority included, kept as a String.
 * Instances come from builder(): the nested builder gathers values through chained calls, and
 * build() passes them to the package-private all-arguments constructor. After that, the plain
 * setters can still change any field. equals and hashCode first consult the parent class and then
 * walk the sixteen fields in declaration order, so two rows match only when the parent agrees and
 * every field matches as text. toString prints the same fields on one line.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

@TableName("tt_pick_task_all_history")
public class MTPickTaskAllHistoryEntity extends TableEntity<MTPickTaskAllHistoryEntity> {

    /**
     * 任务ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    /**
     * 任务单号
     */
    @TableField(value = "taskNo")
    private String taskNo;

    /**
     * 对应工作站
     */
    @TableField(value = "portList")
    private String portList;

    /**
     * 对应货架组
     */
    @TableField(value = "shelfGroupList")
    private String shelfGroupList;

    /**
     * 任务状态
     */
    @TableField(value = "taskStatus")
    private String taskStatus;

    /**
     * 容器编号
     */
    @TableField(value = "containerNo")
    private String containerNo;

    /**
     * 订单
     */
    @TableField(value = "requestId")
    private String requestId;

    /**
     * 优先级
     */
    @TableField(value = "priority")
    private String priority;

    /**
     * 最小行编号
     */
    @TableField(value = "minLineNum")
    private String minLineNum;

    /**
     * 绑定时间
     */
    @TableField(value = "bindDate")
    private String bindDate;

    /**
     * 拣选结束时间
     */
    @TableField(value = "pickFinishDate")
    private String pickFinishDate;

    /**
     * 装乘结束时间
     */
    @TableField(value = "packetOnFinishDate")
    private String packetOnFinishDate;

    /**
     * 分拣结束时间
     */
    @TableField(value = "sortFinishDate")
    private String sortFinishDate;

    /**
     * 记录时间
     */
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * 备份ID
     */
    @TableField(value = "backUpId")
    private String backUpId;

    /**
     * 类型
     */
    @TableField(value = "type")
    private String type;

    /**
     * Stores all sixteen arguments as given, with no checks, so null or empty values are kept.
     * Because the constructor is package-private, code outside this package creates instances
     * through builder().
     */
    MTPickTaskAllHistoryEntity(final String id,
                               final String taskNo,
                               final String portList,
                               final String shelfGroupList,
                               final String taskStatus,
                               final String containerNo,
                               final String requestId,
                               final String priority,
                               final String minLineNum,
                               final String bindDate,
                               final String pickFinishDate,
                               final String packetOnFinishDate,
                               final String sortFinishDate,
                               final String recordDate,
                               final String backUpId,
                               final String type) {
        // The parameter order here must match the argument order in build(). Every parameter is a
        // String, so swapping two would still compile and would quietly put values into the wrong
        // columns.
        this.id = id;
        this.taskNo = taskNo;
        this.portList = portList;
        this.shelfGroupList = shelfGroupList;
        this.taskStatus = taskStatus;
        this.containerNo = containerNo;
        this.requestId = requestId;
        this.priority = priority;
        this.minLineNum = minLineNum;
        this.bindDate = bindDate;
        this.pickFinishDate = pickFinishDate;
        this.packetOnFinishDate = packetOnFinishDate;
        this.sortFinishDate = sortFinishDate;
        this.recordDate = recordDate;
        this.backUpId = backUpId;
        this.type = type;
    }

    /**
     * Returns a new builder on every call, with all of its fields null until set.
     */
    public static MTPickTaskAllHistoryEntityBuilder builder() {
        return new MTPickTaskAllHistoryEntityBuilder();
    }

    /**
     * The getters and setters below read and write the fields directly, with no validation.
     * equals, hashCode and toString go through these getters, so a subclass that overrides a
     * getter changes what those methods see.
     */
    public String getId() {
        return this.id;
    }

    public String getTaskNo() {
        return this.taskNo;
    }

    public String getPortList() {
        return this.portList;
    }

    public String getShelfGroupList() {
        return this.shelfGroupList;
    }

    public String getTaskStatus() {
        return this.taskStatus;
    }

    public String getContainerNo() {
        return this.containerNo;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getMinLineNum() {
        return this.minLineNum;
    }

    public String getBindDate() {
        return this.bindDate;
    }

    public String getPickFinishDate() {
        return this.pickFinishDate;
    }

    public String getPacketOnFinishDate() {
        return this.packetOnFinishDate;
    }

    public String getSortFinishDate() {
        return this.sortFinishDate;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public String getBackUpId() {
        return this.backUpId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Any field, id included, can be changed after build(). Changing a field changes hashCode, so
     * an instance should not be changed while it sits in a hash-based set or map.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setTaskNo(final String taskNo) {
        this.taskNo = taskNo;
    }

    public void setPortList(final String portList) {
        this.portList = portList;
    }

    public void setShelfGroupList(final String shelfGroupList) {
        this.shelfGroupList = shelfGroupList;
    }

    public void setTaskStatus(final String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setContainerNo(final String containerNo) {
        this.containerNo = containerNo;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    public void setPriority(final String priority) {
        this.priority = priority;
    }

    public void setMinLineNum(final String minLineNum) {
        this.minLineNum = minLineNum;
    }

    public void setBindDate(final String bindDate) {
        this.bindDate = bindDate;
    }

    public void setPickFinishDate(final String pickFinishDate) {
        this.pickFinishDate = pickFinishDate;
    }

    public void setPacketOnFinishDate(final String packetOnFinishDate) {
        this.packetOnFinishDate = packetOnFinishDate;
    }

    public void setSortFinishDate(final String sortFinishDate) {
        this.sortFinishDate = sortFinishDate;
    }

    public void setRecordDate(final String recordDate) {
        this.recordDate = recordDate;
    }

    public void setBackUpId(final String backUpId) {
        this.backUpId = backUpId;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Lists all sixteen fields in declaration order through the getters, and a null field prints
     * as the text null. For example, builder().build().toString() starts
     * "MTPickTaskAllHistoryEntity(id=null, taskNo=null".
     */
    public String toString() {
        return "MTPickTaskAllHistoryEntity(id=" + this.getId() + ", taskNo=" + this.getTaskNo() + ", portList="
                + this.getPortList() + ", shelfGroupList=" + this.getShelfGroupList() + ", taskStatus="
                + this.getTaskStatus() + ", containerNo=" + this.getContainerNo() + ", requestId=" + this.getRequestId()
                + ", priority=" + this.getPriority() + ", minLineNum=" + this.getMinLineNum() + ", bindDate="
                + this.getBindDate() + ", pickFinishDate=" + this.getPickFinishDate() + ", packetOnFinishDate="
                + this.getPacketOnFinishDate() + ", sortFinishDate=" + this.getSortFinishDate() + ", recordDate="
                + this.getRecordDate() + ", backUpId=" + this.getBackUpId() + ", type=" + this.getType() + ")";
    }

    /**
     * Checks in a fixed order and returns false at the first mismatch: reference identity, type,
     * the other object's canEqual, the parent's equals, then each field from id to type.
     */
    public boolean equals(final Object o) {
        // The same reference returns true at once, without consulting the parent or any field.
        if (o == this) return true;
        // Also rejects null, because instanceof is false for null.
        if (!(o instanceof MTPickTaskAllHistoryEntity)) return false;
        final MTPickTaskAllHistoryEntity other = (MTPickTaskAllHistoryEntity) o;
        // Asking the other object whether it accepts this one keeps equality symmetric when a
        // subclass overrides canEqual to refuse plain instances of this class.
        if (!other.canEqual(this)) return false;
        // The parent's verdict must be true before any field of this class is compared.
        if (!super.equals(o)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field test treats two nulls as equal and null against a value as different, and it
        // compares values as exact text. For example, priority "1" and "01" differ, as does the
        // same moment written in two date formats.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$taskNo = this.getTaskNo();
        final Object other$taskNo = other.getTaskNo();
        if (this$taskNo == null ? other$taskNo != null : !this$taskNo.equals(other$taskNo)) return false;
        final Object this$portList = this.getPortList();
        final Object other$portList = other.getPortList();
        if (this$portList == null ? other$portList != null : !this$portList.equals(other$portList)) return false;
        final Object this$shelfGroupList = this.getShelfGroupList();
        final Object other$shelfGroupList = other.getShelfGroupList();
        if (this$shelfGroupList == null ? other$shelfGroupList != null : !this$shelfGroupList.equals(other$shelfGroupList)) return false;
        final Object this$taskStatus = this.getTaskStatus();
        final Object other$taskStatus = other.getTaskStatus();
        if (this$taskStatus == null ? other$taskStatus != null : !this$taskStatus.equals(other$taskStatus)) return false;
        final Object this$containerNo = this.getContainerNo();
        final Object other$containerNo = other.getContainerNo();
        if (this$containerNo == null ? other$containerNo != null : !this$containerNo.equals(other$containerNo)) return false;
        final Object this$requestId = this.getRequestId();
        final Object other$requestId = other.getRequestId();
        if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId)) return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        final Object this$minLineNum = this.getMinLineNum();
        final Object other$minLineNum = other.getMinLineNum();
        if (this$minLineNum == null ? other$minLineNum != null : !this$minLineNum.equals(other$minLineNum)) return false;
        final Object this$bindDate = this.getBindDate();
        final Object other$bindDate = other.getBindDate();
        if (this$bindDate == null ? other$bindDate != null : !this$bindDate.equals(other$bindDate)) return false;
        final Object this$pickFinishDate = this.getPickFinishDate();
        final Object other$pickFinishDate = other.getPickFinishDate();
        if (this$pickFinishDate == null ? other$pickFinishDate != null : !this$pickFinishDate.equals(other$pickFinishDate))
            return false;
        final Object this$packetOnFinishDate = this.getPacketOnFinishDate();
        final Object other$packetOnFinishDate = other.getPacketOnFinishDate();
        if (this$packetOnFinishDate == null ? other$packetOnFinishDate != null : !this$packetOnFinishDate.equals(other$packetOnFinishDate))
            return false;
        final Object this$sortFinishDate = this.getSortFinishDate();
        final Object other$sortFinishDate = other.getSortFinishDate();
        if (this$sortFinishDate == null ? other$sortFinishDate != null : !this$sortFinishDate.equals(other$sortFinishDate))
            return false;
        final Object this$recordDate = this.getRecordDate();
        final Object other$recordDate = other.getRecordDate();
        if (this$recordDate == null ? other$recordDate != null : !this$recordDate.equals(other$recordDate)) return false;
        final Object this$backUpId = this.getBackUpId();
        final Object other$backUpId = other.getBackUpId();
        if (this$backUpId == null ? other$backUpId != null : !this$backUpId.equals(other$backUpId)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        // Reached only when the parent and all sixteen fields agree.
        return true;
    }

    /**
     * Accepts any instance of this class or of a subclass. The symmetric check in equals relies on
     * this method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MTPickTaskAllHistoryEntity;
    }

    /**
     * Starts from the parent's hash. For each field, in the same order as equals, it multiplies
     * the running value by 59 and adds the field's hash, or 43 when the field is null. For
     * example, if the parent returned 0 and both id and taskNo were null, the value is 43 after id
     * and 43*59+43 = 2580 after taskNo. int overflow wraps silently and raises no error.
     */
    public int hashCode() {
        final int PRIME = 59;
        // Folding in the parent's hash pairs with equals, which also requires the parent's equals
        // to hold.
        int result = super.hashCode();
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $taskNo = this.getTaskNo();
        result = result * PRIME + ($taskNo == null ? 43 : $taskNo.hashCode());
        final Object $portList = this.getPortList();
        result = result * PRIME + ($portList == null ? 43 : $portList.hashCode());
        final Object $shelfGroupList = this.getShelfGroupList();
        result = result * PRIME + ($shelfGroupList == null ? 43 : $shelfGroupList.hashCode());
        final Object $taskStatus = this.getTaskStatus();
        result = result * PRIME + ($taskStatus == null ? 43 : $taskStatus.hashCode());
        final Object $containerNo = this.getContainerNo();
        result = result * PRIME + ($containerNo == null ? 43 : $containerNo.hashCode());
        final Object $requestId = this.getRequestId();
        result = result * PRIME + ($requestId == null ? 43 : $requestId.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $minLineNum = this.getMinLineNum();
        result = result * PRIME + ($minLineNum == null ? 43 : $minLineNum.hashCode());
        final Object $bindDate = this.getBindDate();
        result = result * PRIME + ($bindDate == null ? 43 : $bindDate.hashCode());
        final Object $pickFinishDate = this.getPickFinishDate();
        result = result * PRIME + ($pickFinishDate == null ? 43 : $pickFinishDate.hashCode());
        final Object $packetOnFinishDate = this.getPacketOnFinishDate();
        result = result * PRIME + ($packetOnFinishDate == null ? 43 : $packetOnFinishDate.hashCode());
        final Object $sortFinishDate = this.getSortFinishDate();
        result = result * PRIME + ($sortFinishDate == null ? 43 : $sortFinishDate.hashCode());
        final Object $recordDate = this.getRecordDate();
        result = result * PRIME + ($recordDate == null ? 43 : $recordDate.hashCode());
        final Object $backUpId = this.getBackUpId();
        result = result * PRIME + ($backUpId == null ? 43 : $backUpId.hashCode());
        final Object $type = this.getType();
        // A new field must be added here and to equals together. Adding it here alone would let
        // objects that are equal produce different hashes.
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    /**
     * Collects values for one entity. Each method stores its argument and returns the same
     * builder, so calls can be chained, and any field not set stays null. The builder keeps its
     * values after build(), so a second build() call gives another entity with the same values.
     */
    public static class MTPickTaskAllHistoryEntityBuilder {
        /**
         * Mirrors the entity's sixteen fields one for one, all starting null.
         */
        private String id;
        private String taskNo;
        private String portList;
        private String shelfGroupList;
        private String taskStatus;
        private String containerNo;
        private String requestId;
        private String priority;
        private String minLineNum;
        private String bindDate;
        private String pickFinishDate;
        private String packetOnFinishDate;
        private String sortFinishDate;
        private String recordDate;
        private String backUpId;
        private String type;

        /**
         * Package-private, so callers outside this package obtain a builder through builder().
         */
        MTPickTaskAllHistoryEntityBuilder() {
        }

        /**
         * Calling the same method twice keeps the last value. Passing null clears a value set
         * earlier.
         */
        public MTPickTaskAllHistoryEntityBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder taskNo(final String taskNo) {
            this.taskNo = taskNo;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder portList(final String portList) {
            this.portList = portList;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder shelfGroupList(final String shelfGroupList) {
            this.shelfGroupList = shelfGroupList;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder taskStatus(final String taskStatus) {
            this.taskStatus = taskStatus;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder containerNo(final String containerNo) {
            this.containerNo = containerNo;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder requestId(final String requestId) {
            this.requestId = requestId;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder priority(final String priority) {
            this.priority = priority;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder minLineNum(final String minLineNum) {
            this.minLineNum = minLineNum;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder bindDate(final String bindDate) {
            this.bindDate = bindDate;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder pickFinishDate(final String pickFinishDate) {
            this.pickFinishDate = pickFinishDate;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder packetOnFinishDate(final String packetOnFinishDate) {
            this.packetOnFinishDate = packetOnFinishDate;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder sortFinishDate(final String sortFinishDate) {
            this.sortFinishDate = sortFinishDate;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder recordDate(final String recordDate) {
            this.recordDate = recordDate;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder backUpId(final String backUpId) {
            this.backUpId = backUpId;
            return this;
        }

        public MTPickTaskAllHistoryEntityBuilder type(final String type) {
            this.type = type;
            return this;
        }

        /**
         * Passes the collected values to the constructor in its parameter order. No field is
         * required and nothing is checked, so builder().build() gives an entity whose sixteen
         * fields are all null.
         */
        public MTPickTaskAllHistoryEntity build() {
            return new MTPickTaskAllHistoryEntity(id, taskNo, portList, shelfGroupList, taskStatus, containerNo,
                    requestId, priority, minLineNum, bindDate, pickFinishDate, packetOnFinishDate, sortFinishDate,
                    recordDate, backUpId, type);
        }

        /**
         * Reads the builder's own fields directly, so it shows the values that the next build()
         * would use.
         */
        public String toString() {
            return "MTPickTaskAllHistoryEntity.MTPickTaskAllHistoryEntityBuilder(id=" + this.id + ", taskNo="
                    + this.taskNo + ", portList=" + this.portList + ", shelfGroupList=" + this.shelfGroupList
                    + ", taskStatus=" + this.taskStatus + ", containerNo=" + this.containerNo + ", requestId="
                    + this.requestId + ", priority=" + this.priority + ", minLineNum=" + this.minLineNum + ", bindDate="
                    + this.bindDate + ", pickFinishDate=" + this.pickFinishDate + ", packetOnFinishDate="
                    + this.packetOnFinishDate + ", sortFinishDate=" + this.sortFinishDate + ", recordDate="
                    + this.recordDate + ", backUpId=" + this.backUpId + ", type=" + this.type + ")";
        }
    }
}
