/*
 * Turns exceptions thrown while handling web requests into R result bodies, so clients get a
 * result code and message instead of an error page. Spring chooses the handler whose declared
 * exception type is closest to the thrown one, so the Exception handler at the end only receives
 * what no other handler matches. Most handlers map an exception type to a fixed ResultCode through
 * R.load. The validation handlers pass the exception's own message through R.error.
 */
package com.brameto.wcs.common.handler;

import com.brameto.common.core.entity.R;
import com.brameto.common.core.entity.ResultCode;
import com.brameto.common.core.exception.RRException;

import javax.validation.ConstraintViolationException;
import javax.validation.ValidationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.TypeMismatchException;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.validation.BindException;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingPathVariableException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * 描述: 全局异常处理
 */
@RestControllerAdvice
public class GlobalExceptionHandler extends R {
    /**
     * Used only by the bad-credentials handler, at debug level, and by the fallback, at error
     * level.
     */
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);
    @ExceptionHandler(RRException.class)
    public R handleRRException(RRException e){
        // An RRException carries its own code and message, and both go back to the caller
        // unchanged.
        return R.error(e.getCode(), e.getMessage());
    }

    /**
     * 请求相关异常,按类型映射为对应的结果码
     */
    @ExceptionHandler(value = {
            HttpRequestMethodNotSupportedException.class,
            HttpMediaTypeNotSupportedException.class,
            MissingPathVariableException.class,
            MissingServletRequestParameterException.class,
            TypeMismatchException.class,
            HttpMessageNotReadableException.class,
            HttpMessageNotWritableException.class})
    @ResponseBody
    public R handleServletException(Exception e){
        // One method serves seven request-level types, so this instanceof chain picks the code.
        // For example, a POST to a GET-only endpoint yields METHOD_NOT_ALLOWED. A missing path
        // variable maps to NOT_FOUND rather than BAD_REQUEST.
        if (e instanceof HttpRequestMethodNotSupportedException) {
            return R.load(ResultCode.METHOD_NOT_ALLOWED);
        } else if (e instanceof HttpMediaTypeNotSupportedException) {
            return R.load(ResultCode.JSON_FORMAT_ERROR);
        } else if (e instanceof MissingPathVariableException) {
            return R.load(ResultCode.NOT_FOUND);
        } else if (e instanceof MissingServletRequestParameterException) {
            return R.load(ResultCode.BAD_REQUEST);
        } else if (e instanceof TypeMismatchException) {
            return R.load(ResultCode.BAD_REQUEST);
        } else if (e instanceof HttpMessageNotReadableException) {
            return R.load(ResultCode.JSON_FORMAT_ERROR);
        }
        // Of the declared types, only HttpMessageNotWritableException reaches this line, and it
        // gets the same code as an unreadable body.
        return R.load(ResultCode.JSON_FORMAT_ERROR);
    }

    /**
     * 数据库异常
     */
    @ExceptionHandler(DuplicateKeyException.class)
    public R handleDuplicateKeyException(DuplicateKeyException e){
        // The message is fixed text; details of the clashing key in the exception are not
        // returned.
        return R.error("数据库中已存在该记录");
    }

    @ExceptionHandler(AccessDeniedException.class)
    public R handleAccessDeniedException(AccessDeniedException e){
        // Every access denial gets FORBIDDEN, whatever the exception's message says.
        return R.load(ResultCode.FORBIDDEN);
    }

    /**
     * 处理表单验证异常
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public R handleMethodArgumentNotValidException(MethodArgumentNotValidException e) {
        // Only the first field error's default message is returned. Any further invalid fields in
        // the same request are not reported.
        return R.error(e.getBindingResult().getFieldError().getDefaultMessage());
    }

    /**
     * 数据校验 异常处理
     */
    @ExceptionHandler(BindException.class)
    public R handleBindException(BindException exception) {
        // Applies the same rule to binding errors: only the first field error's message reaches
        // the caller.
        return R.error(exception.getBindingResult().getFieldError().getDefaultMessage());
    }

    /**
     * 数据校验
     */
    @ExceptionHandler(ValidationException.class)
    public R handleValidationException(ValidationException e) {
        // ConstraintViolationException is a subclass of ValidationException and has its own
        // handler below, so this one receives the other ValidationException types, with code 1003.
        return R.error(1003, e.getMessage());
    }

    @ExceptionHandler(javax.validation.ConstraintViolationException.class)
    public R handleConstraintViolationException(ConstraintViolationException e) {
        // Returns code 1002 with the exception's message text as given.
        return R.error(1002, e.getMessage());
    }


    @ExceptionHandler(NoHandlerFoundException.class)
    public R handlerNoFoundException(Exception e) {
        // Gives an unmapped URL the same NOT_FOUND code as a missing path variable.
        return R.load(ResultCode.NOT_FOUND);
    }

    @ExceptionHandler(BadCredentialsException.class)
    @ResponseBody
    public R handleException(BadCredentialsException e) {
        // The credential failure is logged at debug level only, and the caller sees
        // USER_ERROR_EXCEPTION with no detail.
        log.debug(e.getMessage(), e);
        return R.load(ResultCode.USER_ERROR_EXCEPTION);
    }

    /**
     * Fallback for exceptions no more specific handler matches. The exception is logged but not
     * returned to the caller.
     */
    @ExceptionHandler(Exception.class)
    public R handleException(Exception e){
        log.error(e.getMessage(), e);
        // Any exception type not listed above, such as a NullPointerException from a service, ends
        // here as SERVER_ERROR.
        return R.load(ResultCode.SERVER_ERROR);
    }
}
