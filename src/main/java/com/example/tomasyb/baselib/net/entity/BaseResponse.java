/*
 * Plain holder that Gson fills from the answer's JSON by field name. It has only getters, so
 * parsed values are not changed afterwards. A single entity arrives in data and a list in datas,
 * both of type T. page describes the list's paging.
 */
package com.example.tomasyb.baselib.net.entity;

import java.util.List;

/**
 * Envelope of every API answer:
 * {"code":0,"message":"","data":{..},"datas":[..],"page":{"currPage","totalPage","total"},"responseTime":millis}.
 */
public class BaseResponse<T> {

    /**
     * Callers treat 0 as success and show message otherwise.
     */
    private int code;
    private String message;
    private T data;
    private List<T> datas;
    private Page page;
    private long responseTime;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public List<T> getDatas() {
        return datas;
    }

    public Page getPage() {
        return page;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public static class Page {
        private int currPage;
        private int totalPage;
        private int total;

        public int getCurrPage() {
            return currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }
    }
}
