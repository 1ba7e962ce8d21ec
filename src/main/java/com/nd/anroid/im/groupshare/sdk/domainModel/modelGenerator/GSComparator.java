/*
 * Orders folder contents for display. Null entries sort first and folders come before files. The
 * rest are compared by name ignoring case, or by update time, ascending or descending as
 * configured.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;

import java.util.Comparator;

public class GSComparator implements Comparator<ICSEntity> {
	private SortType mSortType = SortType.Desc;
	private OrderType mOrderType = OrderType.Name;
	
	public GSComparator(SortType sortType, OrderType orderType) {
		mSortType = sortType;
		mOrderType = orderType;
	}

	@Override
	public int compare(ICSEntity entity1, ICSEntity entity2) {
		// Stays 0 for any order type other than Name or UpdateTime, so such entities compare
		// equal.
		int compare = 0;
		if (entity1 == null && entity2 == null) {
			return 0;
		}
		else if (entity1 != null && entity2 == null) {
			return 1;	//entity2在entity1前
		}
		else if (entity1 == null && entity2 != null){
			return -1;	//entity1在entity2前
		}
		else {
			// Two folders or two files fall through to the configured field comparison.
			if ((entity1 instanceof CSBaseDir)
					&& (entity2 instanceof CSBaseFile)) {
				return -1;	//目录放在文件前面
			}
			else if ((entity1 instanceof CSBaseFile)
					&& (entity2 instanceof CSBaseDir)) {
				return 1;	//文件放在目录后面
			}
			
			if (mOrderType == OrderType.Name) {
				compare = sortByName(entity1, entity2, mSortType);
			}
			else if (mOrderType == OrderType.UpdateTime) {
				compare = sortByUpdateTime(entity1, entity2, mSortType);
			}
			return compare;
		}
	}
	
	/**
	 * 按名字排序
	 * @param entity1
	 * @param entity2
	 * @param sortType
	 * @return
	 */
	private int sortByName(ICSEntity entity1, ICSEntity entity2, SortType sortType) {
		if (sortType == SortType.Desc) {
			// Descending swaps the operands. With entity1 named b and entity2 named A, this
			// computes "a".compareTo("b"), which is negative, so b stays ahead of A.
			return entity2.getName().toLowerCase().compareTo(entity1.getName().toLowerCase());
		}
		else {
			return entity1.getName().toLowerCase().compareTo(entity2.getName().toLowerCase());
		}
	}
	
	/**
	 * 按更新时间排序
	 * @param entity1
	 * @param entity2
	 * @param sortType
	 * @return
	 */
	private int sortByUpdateTime(ICSEntity entity1, ICSEntity entity2, SortType sortType) {
		if (sortType == SortType.Desc) {
			// Both entities must report a non-null update time, since the Long values are compared
			// directly.
			return entity2.getUpdateTime().compareTo(entity1.getUpdateTime());
		}
		else {
			return entity1.getUpdateTime().compareTo(entity2.getUpdateTime());
		}
	}
}
