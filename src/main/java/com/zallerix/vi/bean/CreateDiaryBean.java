package com.zallerix.vi.bean;

/** The answer of experience/saveExperience.do: the saved entry's id. */
public class CreateDiaryBean extends IdBean {
}
