/*
 * Sets up Spring Security for stateless token login and adds an MVC interceptor for permission
 * codes. SysLoginController calls createToken after a successful authentication, which stores the
 * user under a fresh token in an in-memory map. The filter built in filterChain reads that map on
 * each request and puts the user into the SecurityContext before
 * UsernamePasswordAuthenticationFilter runs. Spring's URL rules then admit or refuse the request,
 * and for handlers that reach MVC the interceptor checks the permission code.
 */
package com.brameto.wcs.common.config.auth;

import com.brameto.common.auth.annotation.AuthIgnore;
import com.brameto.common.auth.bean.CustomUserDetailsUser;
import com.brameto.common.auth.util.AuthUtils;
import com.brameto.common.auth.util.MenuUtils;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.entity.ResultCode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.MediaType;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Login by token: /sys/login authenticates through the AuthenticationManager and hands out a
 * token; a later request's "Authorization: Bearer &lt;token&gt;" restores its user. The URLs of
 * AuthIgnoreConfig pass without one, anything else answers R UNAUTHORIZED. A @Permission handler
 * also needs the permission code of its URL.
 */
@Configuration
public class SecurityConfig implements WebMvcConfigurer {

    /**
     * The prefix includes its trailing space, so "Bearer abc" gives the token "abc" after
     * substring(7).
     */
    private static final String BEARER = "Bearer ";

    /**
     * Maps each token to its user and lives only in this bean's memory; nothing here removes
     * entries, so a token stays valid until the process restarts.
     */
    private final Map<String, CustomUserDetailsUser> tokens = new ConcurrentHashMap<>();

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Passwords checked with this encoder must be stored as BCrypt hashes.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public AuthenticationManager authenticationManager(AuthenticationConfiguration configuration) throws Exception {
        // Publishes the manager that Spring Security assembled, so SysLoginController can inject
        // and call it.
        return configuration.getAuthenticationManager();
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http, AuthIgnoreConfig authIgnoreConfig) throws Exception {
        // CSRF is off and no HTTP session is created, so each request must carry its own token.
        // The ignore list comes before anyRequest because the first matching rule wins.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and().authorizeRequests()
                .antMatchers(authIgnoreConfig.getIgnoreUrls().toArray(new String[0])).permitAll()
                .anyRequest().authenticated()
                .and().exceptionHandling().authenticationEntryPoint((request, response, e) -> {
                    // Runs when an unauthenticated request reaches a protected URL and answers 401
                    // with the R UNAUTHORIZED body as UTF-8 JSON.
                    response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                    response.setContentType(MediaType.APPLICATION_JSON_VALUE);
                    response.setCharacterEncoding(StandardCharsets.UTF_8.name());
                    response.getWriter().write(new ObjectMapper().writeValueAsString(R.load(ResultCode.UNAUTHORIZED)));
                })
                .and().addFilterBefore(new OncePerRequestFilter() {
                    @Override
                    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                                    FilterChain chain) throws ServletException, IOException {
                        // A missing header, another scheme or an unknown token leaves the context
                        // empty and the chain continues; the URL rules then decide, so ignored
                        // URLs still pass.
                        String header = request.getHeader("Authorization");
                        if (header != null && header.startsWith(BEARER)) {
                            String token = header.substring(BEARER.length());
                            CustomUserDetailsUser user = tokens.get(token);
                            if (user != null) {
                                // Credentials are null because the token already stands for an
                                // authenticated user; the authorities are those stored with the
                                // user at login.
                                SecurityContextHolder.getContext().setAuthentication(
                                        new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
                                // Keeps the raw token on the request under the Authorization
                                // attribute.
                                request.setAttribute("Authorization", token);
                            }
                        }
                        // Called in every case, so the request always goes on through the rest of
                        // the chain.
                        chain.doFilter(request, response);
                    }
                }, UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    /**
     * Refuses a @Permission handler, unless it is also @AuthIgnore, when the user does not hold
     * the code of its URL pattern (as PermissionConfig stored it).
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new HandlerInterceptor() {
            @Override
            public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
                // Non-method handlers, handlers without a Permission annotation and AuthIgnore
                // handlers all pass.
                if (!(handler instanceof HandlerMethod) || AuthUtils.getPermission((HandlerMethod) handler) == null
                        || AnnotatedElementUtils.findMergedAnnotation(((HandlerMethod) handler).getMethod(), AuthIgnore.class) != null) {
                    return true;
                }
                // MenuUtils turns the matched URL pattern, such as /sys/user/{id}, into the
                // required code, not the concrete path.
                String code = MenuUtils.getPermCode((String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE));
                Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
                // A missing authentication is also refused. This method never returns false, so
                // every refusal surfaces as an AccessDeniedException carrying the code.
                if (authentication == null || authentication.getAuthorities().stream().noneMatch(a -> code.equals(a.getAuthority()))) {
                    throw new AccessDeniedException(code);
                }
                return true;
            }
        });
    }

    /**
     * A new token for the user who just logged in.
     */
    public String createToken(CustomUserDetailsUser user) {
        // A random UUID with its four hyphens removed: 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        // Each login adds one more entry, so the same user may hold several tokens.
        tokens.put(token, user);
        return token;
    }
}
