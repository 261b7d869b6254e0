/*
 * Holds one row of the tt_pick_task_container_detail table as seven columns mapped through
 * MyBatis-Plus annotations, each one stored as a String, including the turn count and the record
 * date. Instances come from builder(): the nested builder gathers values through chained calls,
 * and build() hands them to the package-private all-arguments constructor. After that, the setters
 * can still change any field. equals and hashCode first consult the parent class and then compare
 * or hash the seven fields in declaration order.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

@TableName(value = "tt_pick_task_container_detail")
public class MTPickTaskContainerDetailEntity extends TableEntity<MTPickTaskContainerDetailEntity> {

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    /**
     * 容器编号
     */
    @TableField(value = "containerNo")
    private String containerNo;

    /**
     * 任务单号
     */
    @TableField(value = "taskNo")
    private String taskNo;

    /**
     * 容器状态
     */
    @TableField(value = "containerStatus")
    private String containerStatus;

    /**
     * 圈数
     */
    @TableField(value = "turnCount")
    private String turnCount;

    /**
     * 记录时间
     */
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * 类型
     */
    @TableField(value = "type")
    private String type;

    /**
     * Stores all seven arguments without checks, and null is kept as null. Code outside the
     * package reaches this constructor through builder().
     */
    MTPickTaskContainerDetailEntity(final String id,
                                    final String containerNo,
                                    final String taskNo,
                                    final String containerStatus,
                                    final String turnCount,
                                    final String recordDate,
                                    final String type) {
        // The parameter order must match the argument order in build(). All parameters are
        // Strings, so a swap would still compile and store values in the wrong columns.
        this.id = id;
        this.containerNo = containerNo;
        this.taskNo = taskNo;
        this.containerStatus = containerStatus;
        this.turnCount = turnCount;
        this.recordDate = recordDate;
        this.type = type;
    }

    /**
     * Each call returns a new builder with every field null.
     */
    public static MTPickTaskContainerDetailEntityBuilder builder() {
        return new MTPickTaskContainerDetailEntityBuilder();
    }

    /**
     * The getters below return the raw fields. equals, hashCode and toString read the fields
     * through them.
     */
    public String getId() {
        return this.id;
    }

    public String getContainerNo() {
        return this.containerNo;
    }

    public String getTaskNo() {
        return this.taskNo;
    }

    public String getContainerStatus() {
        return this.containerStatus;
    }

    public String getTurnCount() {
        return this.turnCount;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public String getType() {
        return this.type;
    }

    /**
     * The setters change fields without validation. Because hashCode depends on every field, an
     * instance should not be changed while it is held in a hash-based set or map.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setContainerNo(final String containerNo) {
        this.containerNo = containerNo;
    }

    public void setTaskNo(final String taskNo) {
        this.taskNo = taskNo;
    }

    public void setContainerStatus(final String containerStatus) {
        this.containerStatus = containerStatus;
    }

    public void setTurnCount(final String turnCount) {
        this.turnCount = turnCount;
    }

    public void setRecordDate(final String recordDate) {
        this.recordDate = recordDate;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Prints the seven fields in declaration order, with null shown as the text null, for example
     * "MTPickTaskContainerDetailEntity(id=null, containerNo=null".
     */
    public String toString() {
        return "MTPickTaskContainerDetailEntity(id=" + this.getId() + ", containerNo=" + this.getContainerNo()
                + ", taskNo=" + this.getTaskNo() + ", containerStatus=" + this.getContainerStatus() + ", turnCount="
                + this.getTurnCount() + ", recordDate=" + this.getRecordDate() + ", type=" + this.getType() + ")";
    }

    /**
     * Returns false at the first failed check: type, the other object's canEqual, the parent's
     * equals, then each field from id to type. A null argument fails the instanceof test.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MTPickTaskContainerDetailEntity)) return false;
        final MTPickTaskContainerDetailEntity other = (MTPickTaskContainerDetailEntity) o;
        // Asking the other object as well keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$containerNo = this.getContainerNo();
        final Object other$containerNo = other.getContainerNo();
        if (this$containerNo == null ? other$containerNo != null : !this$containerNo.equals(other$containerNo)) return false;
        final Object this$taskNo = this.getTaskNo();
        final Object other$taskNo = other.getTaskNo();
        if (this$taskNo == null ? other$taskNo != null : !this$taskNo.equals(other$taskNo)) return false;
        final Object this$containerStatus = this.getContainerStatus();
        final Object other$containerStatus = other.getContainerStatus();
        if (this$containerStatus == null ? other$containerStatus != null : !this$containerStatus.equals(other$containerStatus))
            return false;
        final Object this$turnCount = this.getTurnCount();
        final Object other$turnCount = other.getTurnCount();
        // turnCount is compared as text, so "2" and "02" count as different even though they read
        // as the same number.
        if (this$turnCount == null ? other$turnCount != null : !this$turnCount.equals(other$turnCount)) return false;
        final Object this$recordDate = this.getRecordDate();
        final Object other$recordDate = other.getRecordDate();
        if (this$recordDate == null ? other$recordDate != null : !this$recordDate.equals(other$recordDate)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        // Reached only when the parent and all seven fields agree.
        return true;
    }

    /**
     * Accepts this class and any subclass. equals calls it on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MTPickTaskContainerDetailEntity;
    }

    /**
     * Starts from the parent's hash, then for each field multiplies by 59 and adds the field's
     * hash, or 43 for null, with int overflow wrapping. For example, if the parent returned 0, id
     * was null and containerNo was "A", the value is 43 after id and 43*59+65 = 2602 after
     * containerNo.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $containerNo = this.getContainerNo();
        result = result * PRIME + ($containerNo == null ? 43 : $containerNo.hashCode());
        final Object $taskNo = this.getTaskNo();
        result = result * PRIME + ($taskNo == null ? 43 : $taskNo.hashCode());
        final Object $containerStatus = this.getContainerStatus();
        result = result * PRIME + ($containerStatus == null ? 43 : $containerStatus.hashCode());
        final Object $turnCount = this.getTurnCount();
        result = result * PRIME + ($turnCount == null ? 43 : $turnCount.hashCode());
        final Object $recordDate = this.getRecordDate();
        result = result * PRIME + ($recordDate == null ? 43 : $recordDate.hashCode());
        final Object $type = this.getType();
        // A field added to equals should be added here too, and in the same step, so that objects
        // which are equal keep equal hashes.
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    /**
     * Chained methods store values and return this builder, and unset fields stay null. The
     * builder is not cleared by build(), so repeated calls give separate entities with the same
     * values.
     */
    public static class MTPickTaskContainerDetailEntityBuilder {
        private String id;
        private String containerNo;
        private String taskNo;
        private String containerStatus;
        private String turnCount;
        private String recordDate;
        private String type;

        MTPickTaskContainerDetailEntityBuilder() {
        }

        public MTPickTaskContainerDetailEntityBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public MTPickTaskContainerDetailEntityBuilder containerNo(final String containerNo) {
            this.containerNo = containerNo;
            return this;
        }

        public MTPickTaskContainerDetailEntityBuilder taskNo(final String taskNo) {
            this.taskNo = taskNo;
            return this;
        }

        public MTPickTaskContainerDetailEntityBuilder containerStatus(final String containerStatus) {
            this.containerStatus = containerStatus;
            return this;
        }

        public MTPickTaskContainerDetailEntityBuilder turnCount(final String turnCount) {
            this.turnCount = turnCount;
            return this;
        }

        public MTPickTaskContainerDetailEntityBuilder recordDate(final String recordDate) {
            this.recordDate = recordDate;
            return this;
        }

        public MTPickTaskContainerDetailEntityBuilder type(final String type) {
            this.type = type;
            return this;
        }

        /**
         * Hands the collected values to the constructor in its parameter order. No field is
         * required, so an empty builder yields an all-null entity.
         */
        public MTPickTaskContainerDetailEntity build() {
            return new MTPickTaskContainerDetailEntity(id, containerNo, taskNo, containerStatus, turnCount, recordDate,
                    type);
        }

        /**
         * Reads the builder's fields directly, so it shows what the next build() would pass on.
         */
        public String toString() {
            return "MTPickTaskContainerDetailEntity.MTPickTaskContainerDetailEntityBuilder(id=" + this.id
                    + ", containerNo=" + this.containerNo + ", taskNo=" + this.taskNo + ", containerStatus="
                    + this.containerStatus + ", turnCount=" + this.turnCount + ", recordDate=" + this.recordDate
                    + ", type=" + this.type + ")";
        }
    }
}
