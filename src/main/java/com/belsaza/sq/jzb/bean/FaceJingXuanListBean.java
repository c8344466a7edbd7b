package com.belsaza.sq.jzb.bean;

import java.util.List;

/**
 * assets/面对面精选.json: response.result holds four groups, each a list of profiles.
 */
public class FaceJingXuanListBean {

    public ResponseBean response;

    public static class ResponseBean {
        public List<ResultBean> result;

        public static class ResultBean {
            public List<ListBean> list;

            public static class ListBean extends FaceTuiJianListBean.ResponseBean.ResultBean {
            }
        }
    }
}
