/*
 * Runs BoardDAO against the Robolectric application's database. One test takes posts through
 * insert, update, select, count and delete. The other adds a column, then drops and recreates the
 * table. setUp gives each test a fresh DAO, and post builds the minimal rows that both tests use.
 */
package com.renvodor.nuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BoardDAOTest {
	private BoardDAO dao;

	@Before
	public void setUp() {
		dao = new BoardDAO(RuntimeEnvironment.getApplication());
	}

	/**
	 * Sets only write_no, subject, writer ("writer" plus the number) and reply_cnt "0", so the
	 * other fields keep "". WidgetTest reuses it.
	 */
	static BoardDTO post(String write_no, String subject) {
		BoardDTO dto = new BoardDTO();
		dto.setWrite_no(write_no);
		dto.setSubject(subject);
		dto.setWriter("writer" + write_no);
		dto.setReply_cnt("0");
		return dto;
	}

	@Test
	public void insertsUpdatesSelectsAndDeletesPosts() {
		dao.insert(post("101", "first"));
		dao.insert(post("102", "second"));
		assertEquals(2, dao.selectCnt());
		// The top row here is 102, the post inserted last and the one with the higher write_no.
		assertEquals("102", dao.selectTopContents(1).getWrite_no());

		dao.update("kim", "new subject", "body", "2026-12-01", "101", "3", "4", "http://img");
		BoardDTO one = dao.select("WHERE write_no='101'", "");
		assertEquals("kim|new subject|body|2026-12-01|101|3|4|http://img", one.getWriter() + "|" + one.getSubject() + "|"
				+ one.getContents() + "|" + one.getReg_dt() + "|" + one.getWrite_no() + "|" + one.getMenu_nm() + "|"
				+ one.getReply_cnt() + "|" + one.getImg_url());
		assertEquals("second", dao.select("WHERE write_no='102'", "").getSubject());

		dao.updateOneField("SUBJECT", "only this", "102");
		assertEquals("only this", dao.select("WHERE write_no='102'", "").getSubject());
		assertEquals("new subject", dao.select("WHERE write_no='101'", "").getSubject());

		// Given no write_no, updateOneField changes the field on every row, so both posts read "7"
		// below.
		dao.updateOneField("REPLY_CNT", "7");
		ArrayList<BoardDTO> list = dao.selectList("", "ORDER BY WRITE_NO");
		assertEquals(2, list.size());
		assertEquals("101", list.get(0).getWrite_no());
		assertEquals("7", list.get(0).getReply_cnt());
		assertEquals("7", list.get(1).getReply_cnt());
		assertTrue(dao.selectOneFieldCount("WRITE_NO", "101"));
		// selectOneFieldCount is true for the single row with write_no 101 and false for "7",
		// which both rows hold.
		assertFalse(dao.selectOneFieldCount("REPLY_CNT", "7"));

		dao.delete();
		assertEquals(0, dao.selectCnt());
		// On an empty table, select still returns a DTO whose fields are "", but selectTopContents
		// returns null, so callers of that one must check.
		assertEquals("", dao.select("", "").getWriter());
		assertNull(dao.selectTopContents(1));
		assertTrue(dao.selectList("", "").isEmpty());
	}

	@Test
	public void altersDropsAndCreatesTable() {
		dao.insert(post("101", "first"));
		dao.alterTable("NEW_COL TEXT");
		dao.updateOneField("NEW_COL", "x", "101");
		assertTrue(dao.selectOneFieldCount("NEW_COL", "x"));

		dao.dropTable();
		dao.createTable();
		assertEquals(0, dao.selectCnt());
		dao.insert(post("102", "again"));
		assertEquals("again", dao.selectTopContents(1).getSubject());
	}
}
