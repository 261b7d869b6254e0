/*
 * Gives controllers the user held by Spring Security's context, and converts between a request's
 * paging fields and MyBatis-Plus pages. getUser reads the Authentication of the current thread, so
 * it answers for the request being served, and getUserId builds on it. PageConvert turns a
 * BaseRequestEntity or a parameter map into a Page to query with, then turns the resulting IPage
 * into an ordered map for the answer.
 */
package com.brameto.common.auth.base;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.brameto.common.auth.bean.CustomUserDetailsUser;
import com.brameto.common.database.base.BaseRequestEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Base of the REST controllers: the logged-in user and the paging conversions.
 */
public abstract class AbstractController {

    /**
     * PageConvert has no instance fields, so one converter per controller can serve concurrent
     * requests.
     */
    protected final PageConvert pageConvert = new PageConvert();

    protected CustomUserDetailsUser getUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Null when nobody is authenticated or when the principal is of another type.
        if (authentication != null && authentication.getPrincipal() instanceof CustomUserDetailsUser) {
            return (CustomUserDetailsUser) authentication.getPrincipal();
        }
        return null;
    }

    protected Long getUserId() {
        CustomUserDetailsUser user = getUser();
        return user == null ? null : user.getUserId();
    }

    /**
     * Page requests from the paging fields (page 1 of 10 when absent), and pages as plain maps.
     */
    public static class PageConvert {

        private static final long DEFAULT_PAGE_SIZE = 10;

        public <T> Page<T> pageParamConvert(BaseRequestEntity rp) {
            return page(rp.getPageNo(), rp.getPageSize());
        }

        public <T> Page<T> pageParamConvert(Map<String, Object> params) {
            return page(params.get("pageNo"), params.get("pageSize"));
        }

        /**
         * {list, total, pageNo, pageSize, pages} of the page.
         */
        public Map<String, Object> pageValueConvert(IPage<?> page) {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("list", page.getRecords());
            value.put("total", page.getTotal());
            value.put("pageNo", page.getCurrent());
            value.put("pageSize", page.getSize());
            value.put("pages", page.getPages());
            return value;
        }

        private static <T> Page<T> page(Object pageNo, Object pageSize) {
            // Each value is parsed from its string form, so Integer 2 and "2" both work, and a
            // non-numeric value throws NumberFormatException; pageNo null with pageSize "20" gives
            // Page(1, 20).
            long current = pageNo == null ? 1 : Long.parseLong(pageNo.toString());
            long size = pageSize == null ? DEFAULT_PAGE_SIZE : Long.parseLong(pageSize.toString());
            return new Page<>(current, size);
        }
    }
}
