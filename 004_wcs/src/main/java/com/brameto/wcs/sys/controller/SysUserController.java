/*
 * Exposes the user-management REST endpoints under /sys/user. They cover paged listing, lookup,
 * create, update, batch delete, role assignment and password change for the logged-in user. Each
 * handler checks its request against the current user (taken from AbstractController) and then
 * delegates to SysUserService or SysUserRoleService. SysRoleService supplies the full role list
 * for role checkboxes, and the PasswordEncoder verifies and hashes passwords. User id 1 is
 * special: it sees every user in the list and can never be deleted.
 */
package com.brameto.wcs.sys.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.annotation.SystemLog;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.IdEntity;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.validator.group.Add;
import com.brameto.common.core.validator.group.Update;
import com.brameto.wcs.sys.bean.entity.SysRole;
import com.brameto.wcs.sys.bean.entity.SysUser;
import com.brameto.wcs.sys.bean.ex.SysUserEx;
import com.brameto.wcs.sys.bean.rp.SysUserRoleRp;
import com.brameto.wcs.sys.bean.rp.SysUserRp;
import com.brameto.wcs.sys.bean.rp.UserPasswordRp;
import com.brameto.wcs.sys.bean.vo.SysRoleVo;
import com.brameto.wcs.sys.service.SysRoleService;
import com.brameto.wcs.sys.service.SysUserRoleService;
import com.brameto.wcs.sys.service.SysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.ArrayUtils;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 系统用户
 *
 */
@Api(tags = "系统用户")
@Validated
@RequestMapping("/sys/user")
@RestController
public class SysUserController extends AbstractController {

    private final SysUserService sysUserService;

    private final SysUserRoleService sysUserRoleService;

    private final SysRoleService sysRoleService;

    /**
     * Used by password() both to compare the old plain password against the stored hash and to
     * hash the new one.
     */
    private final PasswordEncoder encoder;

    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNo", value = "当前页码", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页行数", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageKeyword", value = "关键字", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "username", value = "用户名", dataType = "String", paramType = "query")
    })
    @ApiResponses({
            @ApiResponse(code = 500, message = "访问错误")
    })
    @Permission("分页获取用户列表")
    @ApiOperation(value = "分页获取用户列表", notes = "访问此接口， 获得所有用户列表")
    @PostMapping("list")
    public R<IPage<SysUserEx>> list(SysUserRp item) {
        QueryWrapper<SysUser> queryWrapper = new QueryWrapper<>();
        // Only user id 1 sees all users; any other caller is limited to the users whose creator id
        // equals their own id.
        if (getUserId() != 1L) {
            queryWrapper.lambda().eq(SysUser::getCreateUserId, getUserId());
        }

        // Rows with status 2 are always excluded. The username filter is a LIKE that is applied
        // only when a non-blank username is supplied.
        queryWrapper.lambda().ne(SysUser::getStatus, 2)
                .like(StrUtil.isNotBlank(item.getUsername()), SysUser::getUsername, item.getUsername());

        // pageConvert turns the paging fields of the request into a page object before the service
        // runs the query.
        return R.ok(sysUserService.pageUser(pageConvert.pageParamConvert(item), queryWrapper));
    }

    /**
     * 获得用户信息
     * @param userId
     * @return
     */
    @Permission("用户信息")
    @ApiOperation(value = "用户信息", notes = "用户信息")
    @PostMapping("/info/{userId}")
    public R info(@PathVariable("userId") Long userId) {
        SysUser user = sysUserService.getById(userId);
        // An unknown id returns an error result rather than an empty success.
        if (user == null) {
            return R.error("用户不存在");
        }
        //获取用户所属的角色列表
        List<Long> roleIdList = sysUserRoleService.listRoleByUser(userId);
        // The role ids are attached to the returned entity so one response carries both the user
        // and their roles.
        user.setRoleIdList(roleIdList);
        return R.ok(user);
    }


    /**
     * 获得登陆用户信息
     * @return
     */
    @ApiOperation(value = "获取登录的用户信息", notes = "获取登录的用户信息")
    @PostMapping("/login")
    public R info() {
        return R.ok(getUser());
    }

    /**
     * 保存用户
     * @param item
     * @return
     */
    @SystemLog("保存用户")
    @Permission("保存用户")
    @ApiOperation(value = "保存用户", notes = "保存用户")
    @Transactional
    @PostMapping("add")
    public R add(@RequestBody @Validated(Add.class) SysUser item) {
        // Usernames must be unique. The lookup matches every row with that username, including
        // rows the list endpoint hides by status.
        List<SysUser> users = sysUserService.list(Wrappers.<SysUser>query().lambda().eq(SysUser::getUsername,item.getUsername()));
        if (users!=null && !users.isEmpty()) {
            return R.error("用户名"+item.getUsername()+"已存在");
        }
        String password = item.getPassword();
        // A blank or missing password is replaced by a fixed default, so the user can still log
        // in.
        if (StrUtil.isBlank(password)) {
            password = "88888888";
        }
        item.setPassword(password);
        //设置初始状态
        item.setStatus(0);
        //设置创建人Id
        item.setCreateUserId(this.getUserId());

        // The service is expected to save the user and its role links together; @Transactional
        // lets both roll back as one unit.
        sysUserService.saveUserRole(item);
        return R.ok();
    }

    /**
     * 修改用户信息
     * @param item
     * @return
     */
    @SystemLog("修改用户信息")
    @Permission("修改用户信息")
    @ApiOperation(value = "修改用户信息", notes = "修改用户信息")
    @Transactional
    @PostMapping("update")
    public R update(@RequestBody @Validated(Update.class) SysUser item) {
        // Username and creator id are nulled so any values the client sends for them are not
        // passed on to the update.
        item.setUsername(null);
        item.setCreateUserId(null);

        sysUserService.updateUserRole(item);
        return R.ok();
    }

    /**
     * 删除用户（可批量删除）
     * @param entity
     * @return
     */
    @SystemLog("删除用户")
    @Permission("删除用户")
    @ApiOperation(value = "删除用户", notes = "根据指定id列表删除用户")
    @Transactional
    @PostMapping("delete")
    public R delete(@RequestBody IdEntity entity) {
        // The batch is refused as a whole if it contains id 1. For example, ids [5, 1] deletes
        // nothing and returns the error.
        if (ArrayUtils.contains(entity.getIds(), 1L)) {
            return R.error("系统管理员不能删除");
        }
        // A caller cannot delete themself. This check runs after the id-1 check, so the id-1
        // message wins when both apply.
        if (ArrayUtils.contains(entity.getIds(), getUserId())) {
            return R.error("当前用户不能删除");
        }
        List<Long> ids = Arrays.asList(entity.getIds());
        return R.ok(sysUserService.removeByIds(ids));
    }

    /**
     * 根据用户ID获取角色ID
     *
     * @param userId
     * @return
     */
    @Permission("根据用户ID获取角色ID")
    @ApiOperation(value = "根据用户ID获取角色ID", notes = "根据用户ID获取角色ID")
    @Transactional
    @PostMapping("roleAll")
    public R roleAll(@NotNull(message = "用户Id不能为空")
                     @Min(value = 0 ,message = "用户Id必须为正整数")
                     Long userId) {

        // All roles are loaded, not just the user's, so the client can render every role with a
        // checked flag.
        List<SysRole> roles = sysRoleService.list();
        if (roles == null) {
            return R.error("未发现任何角色");
        }

        List<Long> userRoles = sysUserRoleService.listRoleByUser(userId);
        List<SysRoleVo> result = new ArrayList<>();
        roles.forEach(sysRole -> {
            SysRoleVo vo = new SysRoleVo();
            vo.setRoleId(sysRole.getRoleId());
            vo.setRoleName(sysRole.getRoleName());
            vo.setRemark(sysRole.getRemark());
            // check is true only for roles the user already has. For example, roles 1, 2 and 3
            // with the user holding role 2 give check flags false, true, false.
            vo.setCheck(userRoles.contains(sysRole.getRoleId()));

            result.add(vo);
        });

        return R.ok(result);
    }

    /**
     * 根据用户ID修改角色ID
     *
     * @param item
     * @return
     */
    @SystemLog("根据用户ID修改角色ID")
    @Permission("根据用户ID修改角色ID")
    @ApiOperation(value = "根据用户ID修改角色ID", notes = "根据用户ID修改角色ID")
    @Transactional
    @PostMapping("roleEdit")
    public R roleEdit(@RequestBody @Validated SysUserRoleRp item) {
        // The service decides how the user's current roles are replaced by the given ids; a false
        // result is turned into an error response.
        boolean result = sysUserRoleService.updateRoleByUser(item.getUserId(), item.getRoleIds());
        if (result)
            return R.ok();
        else
            return R.error("执行更新操作失败");
    }

    /**
     * 修改用户密码
     * @param password
     * @return
     */
    @ApiOperation(value = "修改用户密码", notes = "根据用户ID修改用户密码")
    @Transactional
    @PostMapping("password")
    public R password(@RequestBody @Validated UserPasswordRp password) {
        // A new password equal to the old one is rejected before any database access.
        if(password.getOldPassword().equals(password.getNewPassword())) {
            return R.error("旧密码与新密码相同");
        }

        Long userId = this.getUserId();
        // Guards against a missing logged-in user id before the user row is loaded.
        if (userId == null || StrUtil.isBlank(userId.toString())) {
            return R.error("未发现登陆用户");
        }

        SysUser user = sysUserService.getById(userId);
        if (user == null)
            return R.error("未发现此用户");

        // 判断原密码是否正确
        if (!encoder.matches(password.getOldPassword(), user.getPassword())) {
            return R.error("原密码不正确");
        }
        // Only the encoded form of the new password is passed to the service, keyed by the
        // logged-in user's id.
        return R.ok(sysUserService.updatePassword(this.getUserId(), encoder.encode(password.getNewPassword())));
    }

    /**
     * Spring injects the four collaborators through this single constructor.
     */
    public SysUserController(final SysUserService sysUserService, final SysUserRoleService sysUserRoleService, final SysRoleService sysRoleService, final PasswordEncoder encoder) {
        this.sysUserService = sysUserService;
        this.sysUserRoleService = sysUserRoleService;
        this.sysRoleService = sysRoleService;
        this.encoder = encoder;
    }
}
