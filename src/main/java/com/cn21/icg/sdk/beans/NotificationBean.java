package com.cn21.icg.sdk.beans;

import java.util.List;

/**
 * <p>
 * Title: 通知信息bean类
 * </p>
 * 
 */
public class NotificationBean extends BaseBean {
	/**
	 * Field entityList.
	 */
	private List<EntityBean> entityList;

	public NotificationBean() {
		super();
	}

	public NotificationBean(int result, String msg) {
		super(result, msg);
	}

	/**
	 * @param result
	 */
	public NotificationBean(int result) {
		super(result);
	}

	/**
	 * @return the entityList
	 */
	public List<EntityBean> getEntityList() {
		return entityList;
	}

	/**
	 * @param entityList
	 *            the entityList to set
	 */
	public void setEntityList(List<EntityBean> entityList) {
		this.entityList = entityList;
	}

	/**
	 * <p>
	 * Title: 通知项
	 * </p>
	 * 
	 */
	public static class EntityBean implements java.io.Serializable {
		/**
		 * Field code.
		 */
		private int code;
		/**
		 * Field createTime.
		 */
		private String createTime;
		/**
		 * Field description.
		 */
		private String description;
		/**
		 * Field priority.
		 */
		private int priority;
		/**
		 * Field extraOne.
		 */
		private String extraOne;
		/**
		 * Field extraTwo.
		 */
		private String extraTwo;

		/**
		 * @return the code
		 */
		public int getCode() {
			return code;
		}

		/**
		 * @param code
		 *            the code to set
		 */
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * @return the priority
		 */
		public int getPriority() {
			return priority;
		}

		/**
		 * @param priority
		 *            the priority to set
		 */
		public void setPriority(int priority) {
			this.priority = priority;
		}

		/**
		 * @return the description
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * @param description
		 *            the description to set
		 */
		public void setDescription(String description) {
			this.description = description;
		}

		/**
		 * @return the createTime
		 */
		public String getCreateTime() {
			return createTime;
		}

		/**
		 * @param createTime
		 *            the createTime to set
		 */
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		/**
		 * @return the extraOne
		 */
		public String getExtraOne() {
			return extraOne;
		}

		/**
		 * @param extraOne
		 *            the extraOne to set
		 */
		public void setExtraOne(String extraOne) {
			this.extraOne = extraOne;
		}

		/**
		 * @return the extraTwo
		 */
		public String getExtraTwo() {
			return extraTwo;
		}

		/**
		 * @param extraTwo
		 *            the extraTwo to set
		 */
		public void setExtraTwo(String extraTwo) {
			this.extraTwo = extraTwo;
		}

	}
}
