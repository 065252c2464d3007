package com.dev.framework.sso.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.sso.entity.User;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 用户实体Repository接口
 *
 */
@Repository("ssoUserRepository")
@EntityClass(entityClass = User.class)
public interface SSOUserRepository extends CrudRepository<User, Long> {
	/**
	 * 根据用户名查询是否存在该用户
	 */

	@Query("select u from User u where u.loginId = :loginID")
	public User findByLoginID(@Param("loginID") String loginID);

	/**
	 * 获取拥有菜单权限
	 * 
	 * @return
	 */
	@Query(value = "select distinct r.right_name as rightName FROM t_right r WHERE   r.right_content LIKE 'menu:%'  AND r.right_content NOT LIKE '%home%'    AND r.right_content NOT LIKE '%0%'  AND r.right_content NOT LIKE '%1%' AND r.right_content NOT LIKE '%9%' ", nativeQuery = true)
	public List<String> findmenuListByRole();

	/**
	 * <p>
	 * Description:根据角色获取菜单权限
	 * </p>
	 *
	 * @param roleId
	 *            角色id
	 */
	@Query(value = "select r.right_name as rightName  from t_ref_role_right t ,t_right r where t.role_id =:roleId and  r.id =t.right_id    and r.right_content like '%menu:%' and r.id  not in (SELECT rr.id FROM t_right rr WHERE rr.right_name LIKE '%级菜单%')  ", nativeQuery = true)
	public List<String> findMenuListsByRole(@Param("roleId") String roleId);
}
