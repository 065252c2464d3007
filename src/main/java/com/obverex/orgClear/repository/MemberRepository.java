package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.orgClear.entity.account.Member;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

	/**
	 * 会员管理Repository
	 */
@Repository
@Forbid(forbiddenMethods="deleteAll")
@EntityClass(entityClass = Member.class)
public interface MemberRepository extends FrameworkRepository<Member, Long> {
	
		/*
		 * 查询条件
		 */
		@Query("select p from Member p where (p.memberID like CONCAT('%',:memberID,'%') or :memberID is null) ")
		public List<Member> findByCondition(@Param("memberID") String memberID);

		/*
		 * 主键查询
		 */
		@Query("select p from Member p where (p.exchID = :exchID or :exchID is null) and (p.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null) ")
		public List<Member> findByPrmKey(@Param("exchID")String exchID,@Param("brokerageFirmID")String brokerageFirmID);
	

}
