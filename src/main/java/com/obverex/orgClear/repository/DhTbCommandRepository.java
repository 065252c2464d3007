/*
 * Reads DhTbCommand rows in three ways: all rows, rows after a known id, or rows by command type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dh.DhTbCommand;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("dhTbCommandRepository")
@EntityClass(entityClass=DhTbCommand.class)
public interface DhTbCommandRepository extends CrudRepository<DhTbCommand, Long> {

	/**
	 * The comparison is strictly greater, so passing the last id already handled returns only
	 * newer rows.
	 */
	@Query("select s from DhTbCommand s where s.id > :id ")
	List<DhTbCommand> findMoreById(@Param("id") long id);

	@Query("select s from DhTbCommand s ")
	List<DhTbCommand> findAllDhTbCommand();

	/**
	 * A null commandType returns every command.
	 */
	@Query("select s from DhTbCommand s where "
			+ "(s.commandType = :commandType or :commandType is null)")
	List<DhTbCommand> findByCommandType(@Param("commandType")String commandType);

	/**
	 * Derived IN query that returns commands whose type is any value in the list.
	 */
	List<DhTbCommand> findByCommandTypeIn(List<String> commandTypes);
}
