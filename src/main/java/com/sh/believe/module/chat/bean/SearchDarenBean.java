package com.sh.believe.module.chat.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of DaRen/SearchDaRen: a page of expert cards.
 */
public class SearchDarenBean extends BaseResponse<List<DarenHomeInfoBean.DataBean.ListBean>> {
}
