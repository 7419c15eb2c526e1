/*
 * Lets a request reach its handler only if it is a CORS preflight or carries a valid signed token;
 * any other request is answered here with a JSON error.
 */
package com.selrivik.common.config;

import com.alibaba.fastjson.JSON;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

public class JWTInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // OPTIONS passes unchecked so browser preflight requests, which lack the token header, are
        // not blocked.
        if ("OPTIONS".equals(request.getMethod()) || TokenSign.verify(request.getHeader(TokenSign.HEADER))) {
            return true;
        }
        // No HTTP status is set, so clients must read code 10009 in the body. Returning false
        // stops the handler from running.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSON.toJSONString(new Result(10009, "token无效,请重新登录", false)));
        return false;
    }
}
